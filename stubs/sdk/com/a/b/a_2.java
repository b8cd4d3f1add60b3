// Stand-in for the push SDK's Application base class (obfuscated a_2): the app's Application extends it.
package com.a.b;

import android.app.Application;

public class a_2 extends Application {
}
