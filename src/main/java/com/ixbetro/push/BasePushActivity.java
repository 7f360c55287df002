/*
 * Subclass of BaseActivity that adds nothing and inherits its behaviour unchanged.
 */
package com.ixbetro.push;

import com.ixbetro.shell.BaseActivity;

public class BasePushActivity extends BaseActivity {
}
