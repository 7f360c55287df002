package com.huawei.hmf.tasks;

/** Stand-in for Huawei HMF's OnCompleteListener. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
