/* Stand-in for the HMS task API (com.huawei.hmf.tasks) that ML Kit answers through, which is not served here.
 * A task holds a finished result or failure; each listener hears it on the main thread. */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
