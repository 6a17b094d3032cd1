/*
 * Runs once per scheduler tick and tracks accumulated daily usage time against a stored target.
 * Each run adds one DEFAULT_INTERVAL (10000 ms) to a count kept by AppPrefs and turns the returned
 * total into whole minutes. At night it calls the callback's onNightMode and then stop().
 * Otherwise, once the minutes reach the stored target, it calls onHighThreshold or onLowThreshold
 * and then stop(). The callback is read from the PolicyManager singleton.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.Calendar;

class NightTask extends RepeatingTask {

    @Override
    public void run() {
        long startTime = System.currentTimeMillis();

        DebugLog.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
        checkAndNotify();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    private static final int LIMIT_LOW = 90;

    private static final int LIMIT_HIGH = 180;

    private void checkAndNotify() {
        long startTime = System.currentTimeMillis();

        // This hour only feeds the log line; isNightHour reads the clock again, so near an hour
        // boundary the logged hour and the night decision can differ.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The count grows by one interval per run, which assumes runs come one interval apart; the
        // returned total is treated as milliseconds.
        long countMillis = AppPrefs.getInstance().addDailyCount(DEFAULT_INTERVAL);
        int minutes = minutesFromMillis(countMillis);
        DebugLog.info(StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), StringDecoder.decode(new byte[] {

            }, new byte[] {

            }) + hour + StringDecoder.decode(new byte[] {

            }, new byte[] {

            }) + minutes);
        // The callback is used without a null check, so setCallback must have run before this task
        // ticks.
        AdController callback = PolicyManager.getInstance().getCallback();

        // The night check comes first, so at night neither threshold callback fires, however many
        // minutes have built up.
        if (isNightHour()) {
            DebugLog.info(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }), StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            callback.onNightMode();
            stop();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747877L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
            return;
        }
        final int targetMin = AppPrefs.getInstance().getStoredCount();
        // Targets above 100 take the high branch and 100 or below take the low one: a target of
        // 120 with 125 minutes calls onHighThreshold, and a target of 100 with 100 minutes calls
        // onLowThreshold.
        if (targetMin > 100) {

            if (minutes >= targetMin) {
                DebugLog.info(StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }), StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
                callback.onHighThreshold();

                stop();
            }
        } else if (minutes >= targetMin) {
            DebugLog.info(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }), StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
            callback.onLowThreshold();
            stop();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
    }

    /**
     * Uses the default Calendar's local hour: hours 22, 23 and 0 through 7 count as night, and
     * hours 8 through 21 do not.
     */
    public static boolean isNightHour() {
        long startTime = System.currentTimeMillis();

        final int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        boolean result = hour >= 22 || hour < 8;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
        return result;
    }

    private int minutesFromMillis(long millis) {
        long startTime = System.currentTimeMillis();

        if (millis == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1693278747877L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }));
            return 0;
        }
        // Integer division truncates: 179999 ms becomes 179 s and then 2 minutes. A zero input
        // returns 0 early, the same value the division gives.
        int minutes = (int) (millis / 1000 / 60);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1693278747877L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {

                }, new byte[] {

                }));
        return minutes;
    }
}
