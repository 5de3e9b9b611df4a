/*
 * Embeds Flutter through a FlutterView in an AppCompatActivity that creates and owns its own
 * FlutterEngine. onCreate builds the engine from intent extras, attaches the view, then registers
 * a method channel and a string message channel under the same name, and each message from Dart
 * increments counter. The lifecycle overrides forward activity state to the engine, and onDestroy
 * detaches the view and destroys the engine, so the engine must exist before any of them runs.
 */
package com.selvizo.exhibition.test

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.selvizo.exhibition.R
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StringCodec

/**
 * 继承 AppCompatActivity
 * 对应的布局文件中内置一个FlutterView来展示Flutter内容
 */
class OtherFlutterByView:AppCompatActivity() {
    lateinit var flutterView:FlutterView
    var flutterEngine: FlutterEngine? = null
    private var btn: Button? = null
    var counter = 0
    lateinit var messageChannel: BasicMessageChannel<String>
    val CHANNEL = "increment"

    val PING = "ping"
    val EMPTY_MESSAGE = ""


    /**
     * Maps each true boolean extra to the matching engine flag; for example, trace-startup and
     * start-paused both true give [--trace-startup, --start-paused]. When none are set, it returns
     * null rather than an empty array.
     */
    private fun getArgsFromIntent(intent: Intent): Array<String>? {
        val args: MutableList<String> = ArrayList()
        if (intent.getBooleanExtra("trace-startup", false)) {
            args.add("--trace-startup")
        }
        if (intent.getBooleanExtra("start-paused", false)) {
            args.add("--start-paused")
        }
        if (intent.getBooleanExtra("enable-dart-profiling", false)) {
            args.add("--enable-dart-profiling")
        }
        if (!args.isEmpty()) {
            return args.toTypedArray()
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args: Array<String>? = getArgsFromIntent(intent)
        val route =intent.getStringExtra("route") ?: ""
        if (flutterEngine == null) {
            //创建一个新的Flutter引擎并让它指向一个特定的route

            flutterEngine = FlutterEngine(this,args)
            // The initial route is set before the Dart entrypoint runs so the app starts on it.
            flutterEngine?.navigationChannel?.setInitialRoute(route)
            flutterEngine?.dartExecutor?.executeDartEntrypoint(
                DartExecutor.DartEntrypoint.createDefault()
            )
        }
        setContentView(R.layout.other_byview)
        flutterView =findViewById<View>(R.id.flutter_view) as FlutterView
        // The engine is non-null here because the branch above creates it whenever it is missing.
        flutterView.attachToFlutterEngine(flutterEngine!!)
        initMyMethodChannel()
        messageChannel= BasicMessageChannel(flutterEngine!!.dartExecutor, CHANNEL, StringCodec.INSTANCE)

        //flutter->native Flutter给android传值时的回调
        messageChannel?.setMessageHandler(object : BasicMessageChannel.MessageHandler<String> {
            // The payload is ignored: every message just bumps counter and is answered with
            // EMPTY_MESSAGE so the Dart sender's reply completes.
            override fun onMessage(message: String?, reply: BasicMessageChannel.Reply<String>) {
                onFlutterIncrement()
                reply.reply(EMPTY_MESSAGE)
            }
        })
    }

    private fun initMyMethodChannel() {
        MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, CHANNEL)
            .setMethodCallHandler { call, result ->
                if(call.method=="emptyStack"){
                }
            }
    }

    /**
     * 发送ping给 Flutter 组件
     */
    private fun sendAndroidIncrement() {
        messageChannel.send(PING)
    }


    /**
     * Flutter 给 Native 发递消息，Native 接收到消息时会调用 onFlutterIncrement
     */
    private fun onFlutterIncrement() {
        counter++
    }

    /**
     * Resumed, inactive and paused states are reported through lifecycleChannel in step with
     * onResume, onPause and onStop.
     */
    override fun onResume() {
        super.onResume()
    flutterEngine!!.lifecycleChannel.appIsResumed()
    }

    override fun onPause() {
        super.onPause()
        flutterEngine!!.lifecycleChannel.appIsInactive()
    }

    override fun onStop() {
        super.onStop()
        flutterEngine!!.lifecycleChannel.appIsPaused()
    }

    override fun onDestroy() {
        // Detach before super.onDestroy while the view is still valid, then destroy the engine
        // this activity made.
        flutterView.detachFromFlutterEngine()
        flutterEngine?.destroy()
        super.onDestroy()
    }

}
