package com.renbevan.renbevan.util2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * id 생성 유틸
 * - 0x1~0xFFFFFF 범위를 순환합니다.
 */
public class IdGenerator {

    private static final AtomicInteger counter = new AtomicInteger(1); // Start with 1

    public static int nextId() {
        int current, next;

        // The compare-and-set retry keeps ids unique across threads. Ids run from 1 to 0xFFFFFF,
        // then restart at 1, and are never 0.
        do {
            current = counter.get();
            next = current + 1;
            if (next > 0xFFFFFF) {
                next = 1; // Wrap around to 1 if the counter exceeds 0xFFFFFF
            }
        } while (!counter.compareAndSet(current, next));

        return current;
    }
}
