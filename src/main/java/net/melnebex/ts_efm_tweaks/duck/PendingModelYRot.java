package net.melnebex.ts_efm_tweaks.duck;

/**
 * Duck interface that receives the yaw chosen for a dodge.
 */
public interface PendingModelYRot {
    /**
     * Stores the absolute yaw of a dodge.
     */
    void ts_efm_tweaks$setPendingModelYRot(float yRot);

    /** Same as above, also records whether the camera was decoupled when the dodge was initiated. */
    void ts_efm_tweaks$setPendingModelYRot(float yRot, boolean wasDecoupled);
}
