package com.huawei.hmf.tasks;

/** Stand-in for Huawei HMF's OnSuccessListener. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
