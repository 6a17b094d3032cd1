package com.syvetor.business.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The VIP-gift rule: the day rule (0 from the second day, 1 the first day only, 2 any day) and the
 * launch rule (0 from the day's second launch, 1 the first launch only, 2 any launch).
 */
public class VipGiftCheckerTest {

    private static boolean eligible(int dateType, int everyDayType, int sequence, int dailyCount) {
        return VipGiftChecker.isEligibleByState(dateType, everyDayType, sequence, dailyCount);
    }

    @Test
    public void eachRulePairDecidesByDayAndLaunch() {
        int[][] cases = {
                // dateType, everyDayType, day, launch, eligible
                {0, 0, 2, 2, 1}, {0, 0, 1, 2, 0}, {0, 0, 2, 1, 0},
                {0, 1, 3, 1, 1}, {0, 1, 3, 2, 0},
                {0, 2, 2, 9, 1}, {0, 2, 1, 9, 0},
                {1, 0, 1, 2, 1}, {1, 0, 2, 2, 0},
                {1, 1, 1, 1, 1}, {1, 1, 1, 3, 0},
                {1, 2, 1, 5, 1}, {1, 2, 2, 1, 0},
                {2, 0, 7, 2, 1}, {2, 0, 7, 1, 0},
                {2, 1, 7, 1, 1}, {2, 1, 7, 2, 0},
                {2, 2, 1, 1, 1},
                {3, 0, 2, 2, 0}, {0, 3, 2, 2, 0},
        };
        for (int[] c : cases) {
            assertEquals(java.util.Arrays.toString(c), c[4] == 1, eligible(c[0], c[1], c[2], c[3]));
        }
    }
}
