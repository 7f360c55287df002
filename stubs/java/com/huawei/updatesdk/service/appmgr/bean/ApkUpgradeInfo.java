package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

/** Stand-in for Huawei update SDK's ApkUpgradeInfo: an update offered by AppGallery. */
public class ApkUpgradeInfo implements Serializable {
}
