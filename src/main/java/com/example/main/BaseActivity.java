/*
 * An empty subclass of android.app.Activity that adds no behaviour.
 */
package com.example.main;

import android.app.Activity;

public class BaseActivity extends Activity {
}
