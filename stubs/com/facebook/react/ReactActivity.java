// Stand-in for React Native's ReactActivity: a plain Activity that the app's MainActivity extends.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
}
