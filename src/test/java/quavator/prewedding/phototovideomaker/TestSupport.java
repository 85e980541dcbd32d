package quavator.prewedding.phototovideomaker;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/** Shared test helpers. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * ButterKnife's click debounce is a static flag that a queued main-looper task sets again; a test
     * that ends before that task runs would leave every later click dead. Call in @Before.
     */
    public static void resetDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
