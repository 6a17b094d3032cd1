/*
 * Builds read-only items that show a title and a value from an ISettingCopy. Tapping the row
 * copies the displayed value to the clipboard, labelled with the title, and shows a short toast.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 只读条目：显示标题与值，点击复制值
 */
public class DebugModelItemCopyFac {
    public DebugModelItem create(DebugModelItemCopy.ISettingCopy setting) {
        return new DebugModelItemCopy(setting);
    }

    public static class DebugModelItemCopy extends DebugModelItem {
        public interface ISettingCopy {
            String defaultValue();

            String showTitle();
        }

        private final ISettingCopy setting;

        DebugModelItemCopy(ISettingCopy setting) {
            this.setting = setting;
        }

        @Override
        public View createView(Context context) {
            TextView value = text(context, setting.defaultValue());
            View row = row(context, text(context, setting.showTitle()), value, null);
            // Refreshing asks the setting again, so defaultValue is the source of the value and
            // the view only mirrors it.
            setUpdateListener(() -> value.setText(setting.defaultValue()));
            row.setOnClickListener(v -> {
                ClipboardManager clipboard = context.getSystemService(ClipboardManager.class);
                // Copies the text on screen rather than calling defaultValue again, so the
                // clipboard matches what the user sees until update is called.
                clipboard.setPrimaryClip(ClipData.newPlainText(setting.showTitle(), value.getText()));
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
            });
            return row;
        }
    }
}
