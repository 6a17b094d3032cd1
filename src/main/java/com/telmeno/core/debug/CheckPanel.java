/*
 * Builds a debug-tools panel of four copyable text entries from the CheckManager singleton and
 * shows it. The constructor fetches the singleton and initialises it with the activity, so
 * showCheckModel relies on a panel having been constructed first. Each entry computes its text in
 * a callback: the first lists the check items, the second holds StandardInfo.getInfo(), and the
 * last two split the result items by status. Each line is a label, a fixed string and the content,
 * or only the content when the label is empty.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.debug.check.CheckItem;
import com.telmeno.core.debug.check.CheckManager;
import com.telmeno.core.debugtools.DebugTools;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemCopyFac;
import com.telmeno.core.standard.StandardInfo;

/***
 * 广告成品检查面板
 */
class CheckPanel {
    /**
     * Shared singleton; every new CheckPanel calls init on it again with its own activity.
     */
    private final CheckManager checker;

    public CheckPanel(Activity activity) {
        checker = CheckManager.getInstance();
        // Must run before any getCheckItems or getResultItems call made by the entries below.
        checker.init(activity);
    }


    void showCheckModel() {
        // Base entry: one line per check item, in the order getCheckItems returns them.
        DebugModelItem base = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                StringBuilder sb = new StringBuilder();
                for (CheckItem checkItem : checker.getCheckItems()) {
                    // An empty or null label drops both the label and the fixed string, leaving
                    // only the content on that line.
                    if (TextUtils.isEmpty(checkItem.label)) {
                        sb.append('\n');
                        sb.append(checkItem.content);
                    } else {
                        sb.append('\n');
                        sb.append(checkItem.label);
                        sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        sb.append(checkItem.content);
                    }
                }
                // Each item starts with a newline, so trim removes the leading one; for items
                // ("A","1") and ("","2") the result is A, the fixed string, 1, a newline, then 2,
                // and no items gives "".
                return sb.toString().trim();
            }

            @Override
            public String showTitle() {

                return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem device = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                // Device entry, taken as is from StandardInfo.
                return StandardInfo.getInfo();
            }

            @Override
            public String showTitle() {

                return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem snapshot = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                StringBuilder sb = new StringBuilder();
                for (CheckItem item : checker.getResultItems()) {
                    // Only items whose status equals Integer.MIN_VALUE go here; the next entry
                    // takes every other item, so each result item appears in exactly one of the
                    // two.
                    if (item.status == Integer.MIN_VALUE) {

                        if (TextUtils.isEmpty(item.label)) {
                            sb.append('\n');
                            sb.append(item.content);
                        } else {
                            sb.append('\n');
                            sb.append(item.label);
                            sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                            sb.append(item.content);
                        }
                    }
                }
                return sb.toString().trim();
            }

            @Override
            public String showTitle() {

                return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        });
        DebugModelItem actual = new DebugModelItemCopyFac().create(new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {
            @Override
            public String defaultValue() {

                StringBuilder sb = new StringBuilder();
                for (CheckItem item : checker.getResultItems()) {
                    // Complement of the snapshot entry: items with status Integer.MIN_VALUE are
                    // skipped.
                    if (item.status == Integer.MIN_VALUE) {

                        continue;
                    }
                    if (TextUtils.isEmpty(item.label)) {
                        sb.append('\n');
                        sb.append(item.content);
                    } else {
                        sb.append('\n');
                        sb.append(item.label);
                        sb.append(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                        sb.append(item.content);
                    }

                }
                return sb.toString().trim();
            }

            @Override
            public String showTitle() {

                return com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
            }
        });

        // Entries are appended in this order: base, device, snapshot, actual.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .appendItem(base)
                .appendItem(device)
                .appendItem(snapshot)
                .appendItem(actual);

        // Each call creates a new DebugTools on the application context, adds this model and shows
        // it.
        DebugTools
                .create(Utils.getApp())
                .addModel(debugModel)
                .show();
    }
}
