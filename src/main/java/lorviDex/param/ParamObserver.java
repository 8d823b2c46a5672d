package lorviDex.param;

/** Notified when a parameter changes. */
public interface ParamObserver {
    /**
     * Receives the changed parameter itself, so one observer can watch several.
     */
    void onChanged(final BaseParam param);
}
