/*
 * Subclasses FlutterActivity and exposes a builder whose intents launch this subclass with a newly
 * created Flutter engine.
 */
package com.selvizo.exhibition.test

import io.flutter.embedding.android.FlutterActivity

class OtherFlutterAct : FlutterActivity() {
    class Sub(activityClass: Class<out FlutterActivity>) :
        NewEngineIntentBuilder(activityClass) {

    }

    companion object {
        fun withNewEngine(): NewEngineIntentBuilder {
            return Sub(OtherFlutterAct::class.java)
        }
    }
}
