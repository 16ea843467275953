/*
 * Shared constants: four index-aligned colour and alpha entries, string keys, and integer codes.
 */
package com.ly.tool.constants;

import android.graphics.Color;

public class Constant {

    /**
     * Unlike the other constants, this field and alphas are not final, so any code can change them
     * at run time.
     */
    public static float alphasMaxRadio = 1.0f;
    /**
     * Index-aligned with alphas, four entries each; entry i of colors pairs with alpha i, for
     * example the first with 0.65.
     */
    public static final int[] colors = {Color.parseColor("#020202"), Color.parseColor("#4C3404"), Color.parseColor("#1E9130"), Color.parseColor("#7C0306")};
    public static float[] alphas = {0.65f,0.15f, 0.1f, 0.3f};

    /**
     * These string keys are matched by value, so code that stores and code that reads an entry
     * must use the same constant.
     */
    public static final String CUSTOM_COLOR = "CUSTOM_COLOR";

    public static final String CUSTOM_COLOR_DEPTH = "CUSTOM_COLOR_DEPTH";

    public static final int RESULT_CODE = 1001;

    public static final int REQUEST_CODE = 1002;

    public static final int TOKEN_CODE = 900;

    public static final String APP_DOWNLOAD_URL = "app_download_url";

    public static final String WXAPPID_KEY = "wxappId";

    public static final String disableAlipay_KEY = "disableAlipay";

    public static final String IS_PROTOCOL_AGREE = "IS_PROTOCOL_AGREE";

    public static final String IS_FIRST_USER = "IS_FIRST_USER";

    public static final String USE_TIME = "USE_TIME";
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_DATA = "EXTRA_DATA";
}
