/*
 * Exercises the collected-address DAO against the app's database singleton, calling its suspend
 * functions from Java through runBlocking. It checks insert ids, replacement on a repeated
 * address, lookups, update, setLoggedInUser and delete. Each step reuses the ids and rows that
 * earlier steps returned.
 */
package com.dravetix.eye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravetix.eye.database.DatabaseSingle;
import com.dravetix.eye.database.dao.CollectAddressDao;
import com.dravetix.eye.database.entity.CollectAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * This is the shape of a suspend function seen from Java: the continuation comes as the last
     * argument and the result comes back as Object.
     */
    interface Call {
        Object run(Continuation<Object> continuation);
    }

    /** Runs one suspend DAO call to its end. */
    @SuppressWarnings("unchecked")
    private static <T> T run(Call call) throws InterruptedException {
        // runBlocking starts a coroutine on the current thread and waits for it. Its block hands
        // its continuation to the DAO call, and the call's result is cast to the caller's type.
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.run((Continuation<Object>) continuation));
    }

    private static CollectAddressBean bean(String title, String address) {
        return new CollectAddressBean(30.5, 114.3, "武汉", "洪山区", "snippet", title, address, 20);
    }

    @Test
    public void collectAddressesAreStoredReplacedOnTheirAddressQueriedUpdatedAndDeleted() throws Exception {
        CollectAddressDao dao = DatabaseSingle.Companion.getInstance().getDb().collectAddressDao();
        long home = run(c -> dao.insert(bean("家", "光谷大道1号"), c));
        long work = run(c -> dao.insert(bean("公司", "珞喻路2号"), c));
        assertTrue(home > 0 && work > home);
        assertEquals(2, (int) run(dao::getCount));

        // the same address replaces the stored row
        long home2 = run(c -> dao.insert(bean("新家", "光谷大道1号"), c));
        // The count stays 2, and the stored row now carries the new title and the id home2.
        assertEquals(2, (int) run(dao::getCount));
        CollectAddressBean stored = run(c -> dao.getInfoByAddress("光谷大道1号", c));
        assertEquals("新家", stored.getTitle());
        assertEquals(home2, stored.getId());
        assertNull(run(c -> dao.getInfoByAddress("无此地址", c)));
        List<CollectAddressBean> all = run(dao::getAll);
        assertEquals(home2, all.get(0).getId());
        // Only the office row comes back, because the old home id stopped existing when its row
        // was replaced.
        List<CollectAddressBean> byIds = run(c -> dao.getAllByIds(new int[]{(int) home, (int) work}, c));
        assertEquals(1, byIds.size());
        assertEquals("公司", byIds.get(0).getTitle());

        CollectAddressBean office = byIds.get(0);
        office.setTitle("新公司");
        run(c -> dao.update(new CollectAddressBean[]{office}, c));
        assertEquals("新公司", ((CollectAddressBean) run(c -> dao.getInfoByAddress("珞喻路2号", c))).getTitle());

        // delete and reinsert in one transaction keep the row under its id
        stored.setSnippet("changed");
        // After setLoggedInUser, the address still maps to id home2, now with the changed snippet,
        // and the count stays 2.
        run(c -> dao.setLoggedInUser(stored, c));
        CollectAddressBean again = run(c -> dao.getInfoByAddress("光谷大道1号", c));
        assertEquals(home2, again.getId());
        assertEquals("changed", again.getSnippet());
        assertEquals(2, (int) run(dao::getCount));

        run(c -> dao.delete(new CollectAddressBean[]{office}, c));
        assertEquals(1, (int) run(dao::getCount));
        assertNull(run(c -> dao.getInfoByAddress("珞喻路2号", c)));
        assertNotEquals(0, home2);
    }
}
