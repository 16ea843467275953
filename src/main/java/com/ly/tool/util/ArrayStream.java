/*
 * Wraps a list so a null or filled array or collection can be mapped, joined or walked without
 * null checks; each map returns a new ArrayStream.
 */
package com.ly.tool.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * 数组/集合的简单链式处理；null按空处理
 */
public class ArrayStream<T> {

    private final List<T> items;

    private ArrayStream(List<T> items) {
        this.items = items;
    }

    public static <T> ArrayStream<T> of(T[] array) {
        // Arrays.asList keeps a view over the caller's array while the collection overload copies,
        // so later writes to the array show through but changes to the collection do not.
        return new ArrayStream<>(array == null ? new ArrayList<>() : Arrays.asList(array));
    }

    public static <T> ArrayStream<T> of(Collection<T> collection) {
        return new ArrayStream<>(collection == null ? new ArrayList<>() : new ArrayList<>(collection));
    }

    public <R> ArrayStream<R> map(Function<? super T, ? extends R> mapper) {
        List<R> result = new ArrayList<>(items.size());
        for (T item : items) {
            result.add(mapper.apply(item));
        }
        return new ArrayStream<>(result);
    }

    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        // Items go through StringBuilder.append(Object), so a null item prints as "null"; [1, 2]
        // with ", " gives "1, 2", and an empty stream gives "".
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }

    public void forEach(Consumer<? super T> action) {
        for (T item : items) {
            action.accept(item);
        }
    }
}
