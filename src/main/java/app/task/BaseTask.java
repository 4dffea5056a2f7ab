/*
 * Base Task that either runs the real work in executeDao or, in dummy mode, waits about one second
 * and then runs processDummy. Dummy mode is a static flag shared by every BaseTask. isPending is
 * always true here, so tasks get the progress dialog unless a subclass overrides it.
 */
package app.task;

import app.exception.AppException;

public abstract class BaseTask implements Task {
    private Object mTag;
    protected static boolean mIsUseDummyMode = false;

    public static void setDummyMode(boolean isUseDummyMode) {
        mIsUseDummyMode = isUseDummyMode;
    }

    @Override
    public Object getTag() {
        return this.mTag;
    }

    protected abstract void executeDao();

    protected abstract void processDummy();

    @Override
    public void execute() {
        try {
            if (mIsUseDummyMode) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                processDummy();
            } else {
                executeDao();
            }
        } catch (AppException appExcep) {
            throw appExcep;
        }
    }

    /**
     * Mirrors isPending, so it is true unless a subclass overrides either method.
     */
    public boolean isHandleError() {
        return this.isPending();
    }

    @Override
    public boolean isPending() {
        return true;
    }

    public void setTag(Object tag) {
        this.mTag = tag;
    }
}
