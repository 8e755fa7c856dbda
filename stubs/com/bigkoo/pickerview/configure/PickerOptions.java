// Stand-in for Android-PickerView (com.bigkoo.pickerview): the settings a picker is built from.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;

    /** buildType names the picker kind; the time picker (2) is the only one here. */
    public PickerOptions(int buildType) {
    }
}
