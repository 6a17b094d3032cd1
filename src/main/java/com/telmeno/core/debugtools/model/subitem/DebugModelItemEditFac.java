/*
 * Builds items that show a title and a current value, with a button on the right. The button opens
 * an AlertDialog whose input box is prefilled with the current value. On OK, the text goes to
 * onChangeValue, and only if that returns true is it kept in the item and shown.
 * ISettingEditAdapter and JumpTestISettingEdit are two partial settings: the first fixes the
 * button text and dialog title, and the second takes every text through its constructor. Both
 * leave onChangeValue to the caller.
 */
package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 可编辑条目：显示标题与当前值，按钮打开输入框，输入的值交给 onChangeValue
 */
public class DebugModelItemEditFac {
    public DebugModelItem create(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    /**
     * A static counterpart to create that builds the same item type, limited to the
     * constructor-configured settings.
     */
    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {
        public interface ISettingEdit {
            String defaultValue();

            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();

            String showTitle();
        }

        /**
         * 按钮显示“修改”，输入框标题沿用条目标题
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {
            @Override
            public String rightButtonShow() {
                // Default button text for the adapter; override rightButtonShow to change it.
                return "修改";
            }

            @Override
            public String editDialogTitleShow() {
                // Reuses the row title, so a subclass only has to supply showTitle, defaultValue
                // and onChangeValue.
                return showTitle();
            }
        }

        /**
         * 值与文字由构造参数给出：默认值、标题、按钮文字、输入框标题
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            /**
             * Fixed when the setting is constructed; all four getters simply return these values.
             */
            private final String defaultValue;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            public JumpTestISettingEdit(String defaultValue, String title, String buttonText, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        private final ISettingEdit setting;
        /**
         * The last edit that onChangeValue accepted. It lives in the item rather than the view, so
         * it survives a later createView call. While it is null, the setting's default is shown.
         */
        private String value;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        private String currentValue() {
            // An accepted edit overrides the default. For example, with default "a", an accepted
            // "b" is shown and prefilled from then on.
            return value != null ? value : setting.defaultValue();
        }

        @Override
        public View createView(Context context) {
            TextView valueView = text(context, currentValue());
            Button button = new Button(context);
            button.setText(setting.rightButtonShow());
            button.setOnClickListener(v -> {
                EditText input = new EditText(context);
                input.setText(currentValue());
                new AlertDialog.Builder(context)
                        .setTitle(setting.editDialogTitleShow())
                        .setView(input)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                            String entered = input.getText().toString();
                            // If onChangeValue returns false, both the stored value and the
                            // displayed text stay unchanged, but the dialog still closes as
                            // AlertDialog buttons do.
                            if (setting.onChangeValue(context, entered)) {
                                value = entered;
                                valueView.setText(entered);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            });
            // Refreshing goes through currentValue, so after an accepted edit it keeps showing the
            // edit instead of falling back to defaultValue.
            setUpdateListener(() -> valueView.setText(currentValue()));
            return row(context, text(context, setting.showTitle()), valueView, button);
        }
    }
}
