/*
 * A hand-built bound property reference to a LivePlayActivity's mFlutterView: get and set forward
 * to that property, while name, owner and signature describe it to Kotlin reflection. set throws
 * unless the value is a non-null FlutterView.
 */
package com.selvizo.exhibition.live

import io.flutter.embedding.android.FlutterView

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class MFlutterViewReference(activity:LivePlayActivity):MutablePropertyReference0(activity) {
    override fun get(): Any? {
      return (receiver as LivePlayActivity).mFlutterView
    }

    override fun set(value: Any?) {
       (receiver as LivePlayActivity).mFlutterView=value as FlutterView
    }

    override val name: String
        get() = "mFlutterView"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(LivePlayActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMFlutterView()Lio/flutter/embedding/android/FlutterView;"
    }

}
