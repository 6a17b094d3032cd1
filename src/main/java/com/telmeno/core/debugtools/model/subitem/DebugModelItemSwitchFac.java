/*
 * Builds items made of a title and a switch driven by an ISettingSwitch. The switch starts at
 * defaultValue, is enabled only when canClick is true, and reports each change of its checked
 * state to onChangeValue.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * 开关条目
 */
public class DebugModelItemSwitchFac {
    public DebugModelItem create(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {
        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean enable);

            String showTitle();
        }

        private final ISettingSwitch setting;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            Switch toggle = new Switch(context);
            toggle.setChecked(setting.defaultValue());
            // When canClick is false the switch only shows the value and the user cannot toggle
            // it.
            toggle.setEnabled(setting.canClick());
            // The listener is attached after the initial setChecked, so building the view does not
            // call onChangeValue. Any later change of state does, whether made by the user or in
            // code.
            toggle.setOnCheckedChangeListener((button, checked) -> setting.onChangeValue(context, checked));
            // If defaultValue now differs from the switch, refreshing flips it, and that also
            // triggers onChangeValue through the listener above.
            setUpdateListener(() -> toggle.setChecked(setting.defaultValue()));
            return row(context, text(context, setting.showTitle()), null, toggle);
        }
    }
}
