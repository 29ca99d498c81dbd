/*
 * Collects unrelated helpers behind one class, and the only instance behaviour is one step of a
 * file-upload state machine. processUpload reads the task's state, picks a branch, calls
 * FileTransferManager, UploadRegistry, UploadStateStore and ResendQueue, and writes the next state
 * or a parent status back onto the task. The companion holds stateless helpers: big-endian byte,
 * int, long and hex conversions; BigDecimal arithmetic on strings for amounts, tax and
 * percentages; Lottie keyframe parsing wrappers; ConstraintLayout match-parent equations;
 * linear-space color blending; and collection-to-array copying. The decimal helpers build on each
 * other: toPercent and percentToRate use multiply, divide, stripZeros and compare, and the tax
 * helpers combine add, divide and subtract.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE")

package util

import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.WithHint
import androidx.appcompat.widget.CodeTables
import androidx.lifecycle.LifecycleOwner
import com.airbnb.lottie.model.animatable.AnimatableColorValue as AnimatableColor
import com.airbnb.lottie.model.animatable.AnimatableFloatValue as AnimatableFloat
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue as AnimatableInteger
import com.airbnb.lottie.model.animatable.AnimatablePointValue as AnimatablePoint
import com.airbnb.lottie.parser.ColorParser as ColorValueParser
import com.bellaza.einvoice.R
import com.airbnb.lottie.LottieComposition as AnimationComposition
import app.data.AppConfig
import kotlinx.coroutines.internal.handleUncaughtCoroutineException
import com.airbnb.lottie.utils.Utils as ScreenMetrics
import app.chinese.FileUtil
import entity.ItemHolder
import com.google.gson.JsonElement as JsonNode
import com.google.gson.Gson as JsonParser
import com.google.gson.TypeAdapter as TypeWriter
import com.google.gson.internal.bind.TypeAdapters as Adapters
import com.google.gson.stream.JsonWriter as JsonOutput
import kotlinx.coroutines.CoroutineExceptionHandler
import r.IntEnums
import androidx.constraintlayout.core.LinearSystem as EquationSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget as Widget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer as WidgetContainer
import app.log.AppLog
import app.invoice.ErrorLogger
import com.airbnb.lottie.parser.KeyframeListParser
import com.airbnb.lottie.parser.PointFParser as PointParser
import com.airbnb.lottie.value.Keyframe
import app.packet.ResendQueue
import io.reactivex.Observer as TypedObserver
import io.reactivex.internal.util.AtomicThrowable as ErrorHolder
import com.airbnb.lottie.parser.moshi.JsonReader as JsonTokenReader
import com.airbnb.lottie.parser.FloatParser
import io.reactivex.functions.Predicate as SelectionSource
import com.airbnb.lottie.parser.IntegerParser
import app.monitor2.UploadStateStore
import com.google.gson.internal.ObjectConstructor as ListAdapter
import kotlinx.coroutines.internal.Symbol as SentinelState
import text.MessageFormatter
import app.invoice.net.FileTransferManager
import app.protocol.RetryPolicy as UploadFile
import app.protocol.ServerInfo as UploadTask
import java.io.BufferedInputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.lang.reflect.Array as ReflectArray
import java.math.BigDecimal
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

// The upload task (ServerInfo) fields under the names processUpload uses
private var UploadTask.state: Int get() = status; set(value) { status = value }
private val UploadTask.packets get() = segments
/**
 * sentCount is stored in the task's contentLength field, so writing sentCount also overwrites
 * contentLength.
 */
private var UploadTask.sentCount: Int get() = contentLength; set(value) { contentLength = value }
private val UploadTask.totalCount get() = lengthLimit
private val UploadTask.filePath: String get() = name
private val UploadTask.fileId get() = createdTime
private val UploadTask.result get() = checkResult
private val UploadTask.deleteAfterUpload get() = compressed
/**
 * fastUpload is stored in the task's encrypted field, so setting it also changes encrypted.
 */
private var UploadTask.fastUpload: Boolean get() = encrypted; set(value) { encrypted = value }
// FileTransferManager, UploadStateStore and ResendQueue members under the names processUpload uses
private fun FileTransferManager.sendFast(task: UploadTask) = fastUploadFile(task)
private fun FileTransferManager.sendChunked(task: UploadTask) = uploadFile(task)
private fun FileTransferManager.sendPackets(task: UploadTask) = sendFileBags(task)
private fun FileTransferManager.resendPackets(task: UploadTask) = resendFailedUploadBags(task)
private fun FileTransferManager.requestIntegrityCheck(task: UploadTask) = checkFileIntegrity(task)
private fun UploadStateStore.register(task: UploadTask) = markUploaded(task)
private val UploadStateStore.tasks get() = fileStates
private fun ResendQueue.remove(flowNum: Int) = removeFlow(flowNum)

/**
 * Serves as an Rx Predicate through test and as a Gson-style ObjectConstructor through construct,
 * and also runs processUpload; getInstance shares one instance.
 */
class AppUtils : SelectionSource<Any>, ListAdapter<Any> {
    // Keeps only holders whose selected flag is true; any element that is not an ItemHolder throws
    // ClassCastException.
    override fun test(o: Any): Boolean {
        return (o as ItemHolder).selected
    }

    // Each call returns a new empty ConcurrentHashMap, so no two callers share a map; such a map
    // rejects null keys and values.
    override fun construct(): Any {
        return ConcurrentHashMap<Any?, Any?>()
    }

    // Handles one step for the task and returns; a null task does nothing. After this step, only a
    // later call can move the task further.
    fun processUpload(task: UploadTask?) {
        try {
            if (task != null) {
                // Each branch below tests this mapped step, not the raw state value. Steps with no
                // branch here (such as 1 or 5) fall through to the return before the step-7 branch
                // and leave the task untouched.
                val step = IntEnums.ordinal(task.state)
                // Used only as the loop index in the step-7 branch.
                var i = 0
                // Assigned only on the two failure paths, the step-7 reset and a step-0 send that
                // did not succeed, and both reach the status write at the end.
                val parent: UploadFile
                if (step != 0) {
                    if (step == 2) {
                        // Each branch first calls UploadRegistry's onStateChanged with the task,
                        // before any send or state write.
                        UploadRegistry.getInstance().onStateChanged(task)
                        FileTransferManager.getInstance().sendPackets(task)
                        // The state is written only after sendPackets returns; if sendPackets
                        // throws, the catch sets state 8 instead.
                        task.state = 4
                        return
                    }
                    if (step == 3) {
                        UploadRegistry.getInstance().onStateChanged(task)
                        // The batch is not yet complete, so nothing changes; another call must
                        // come back to this step.
                        if (!UploadRegistry.getInstance().isBatchComplete(task.packets)) {
                            return
                        }
                        val batchResult = UploadRegistry.getInstance().batchResult(task.packets)
                        // batchResult 1 triggers a resend and 2 sets state 8. Any other nonzero
                        // value returns with the task unchanged, and only 0 counts the batch as
                        // delivered.
                        if (batchResult != 0) {
                            if (batchResult == 1) {
                                FileTransferManager.getInstance().resendPackets(task)
                                return
                            }
                            if (batchResult == 2) {
                                task.state = 8
                            }
                            return
                        }
                        // Adds the whole batch size at once. For example, with totalCount 10 and
                        // batches of 4, sentCount goes 4, 8, 12; at 12 the test below passes and
                        // the state becomes 5.
                        task.sentCount += task.packets.size
                        if (task.sentCount >= task.totalCount) {
                            task.state = 5
                            return
                        }
                        // More data remains, so the next batch is sent while the state stays the
                        // same.
                        FileTransferManager.getInstance().sendPackets(task)
                        return
                    }
                    if (step == 4) {
                        // all data sent, ask for the integrity check
                        UploadRegistry.getInstance().onStateChanged(task)
                        AppLog.info("[FileUpload]4\uff1a\u6587\u4ef6\u4e0a\u4f20\u5b8c\u6bd5\uff0cFilePath=" + task.filePath
                                + ",FileId=" + task.fileId
                                + "\uff0c\u53d1\u8d77\u6587\u4ef6\u5b8c\u6574\u6027\u9a8c\u8bc1\uff01")
                        // The state is written before the integrity check is requested and the
                        // task registered with UploadStateStore.
                        task.state = 6
                        FileTransferManager.getInstance().requestIntegrityCheck(task)
                        UploadStateStore.getInstance().register(task)
                        return
                    }
                    if (step == 6) {
                        // answer to the integrity check
                        UploadRegistry.getInstance().onStateChanged(task)
                        // A result of 0 takes the success path; any other result is logged with
                        // its value and the state becomes 8.
                        if (task.result == 0) {
                            AppLog.info("[FileUpload]5\uff1a\u6587\u4ef6\u5b8c\u6574\u6027\u786e\u8ba4\u8bf7\u6c42\u901a\u7528\u5e94\u7b54\u9a8c\u8bc1\u6210\u529f\u901a\u8fc7\uff0cFileId="
                                    + task.fileId)
                            // On success only the parent's status changes; task.state keeps its
                            // value.
                            task.parent.status = 4
                            try {
                                // The file is deleted only when deleteAfterUpload is set, and
                                // before its entry leaves the store.
                                if (task.deleteAfterUpload) {
                                    FileUtil.deleteFile(task.filePath)
                                }
                                val store = UploadStateStore.getInstance()
                                val filePath = task.filePath
                                try {
                                    // The store's task map is keyed by file path, so removing by
                                    // filePath drops this task's record.
                                    if (store.tasks.containsKey(filePath)) {
                                        store.tasks.remove(filePath)
                                    }
                                    return
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    AppLog.exception(e)
                                    return
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AppLog.exception(e)
                                return
                            }
                        }
                        AppLog.error("[FileUpload]5\uff1a\u6587\u4ef6\u5b8c\u6574\u6027\u786e\u8ba4\u8bf7\u6c42\u901a\u7528\u5e94\u7b54\u8fd4\u56de\u9519\u8bef\uff0cFileId="
                                + task.fileId + ",Result=" + task.result)
                        task.state = 8
                        return
                    }
                    if (step != 7) {
                        return
                    }
                    // upload failed: reset and drop the queued packets
                    UploadRegistry.getInstance().onStateChanged(task)
                    // Resets progress to zero and returns the state to 1, so a later send starts
                    // from the first packet.
                    task.sentCount = 0
                    task.state = 1
                    // Each queued packet's flowNum is removed from ResendQueue so nothing from
                    // this attempt is resent.
                    while (i < task.packets.size) {
                        ResendQueue.getInstance().remove(task.packets[i].flowNum)
                        i++
                    }
                    AppLog.error("[FileUpload]\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0cFileId=" + task.fileId)
                    parent = task.parent
                } else {
                    UploadRegistry.getInstance().onStateChanged(task)
                    task.state = 2
                    task.isLoopSend = true
                    // small files go in a single packet
                    if (FileUtil.readAllBytes(task.filePath).size <= AppConfig.readIntConfig(20480, "FileFastUploadPackMaxLen", true)) {
                        task.fastUpload = true
                        FileTransferManager.getInstance().sendFast(task)
                    } else {
                        task.fastUpload = false
                        FileTransferManager.getInstance().sendChunked(task)
                    }
                    // A successful send returns here; otherwise the code falls through and sets
                    // the parent status to 5.
                    if (task.isSuccess) {
                        return
                    }
                    parent = task.parent
                }
                parent.status = 5
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppLog.exception(e)
            // task is non-null here, because everything that can throw runs inside the null check.
            task!!.state = 8
        }
    }

    companion object {
        @JvmField
        var singleton: AppUtils? = null
        @JvmField
        val COMPLETING_ALREADY = SentinelState("COMPLETING_ALREADY")
        @JvmField
        val COMPLETING_WAITING_CHILDREN = SentinelState("COMPLETING_WAITING_CHILDREN")
        @JvmField
        val COMPLETING_RETRY = SentinelState("COMPLETING_RETRY")
        @JvmField
        val TOO_LATE_TO_CANCEL = SentinelState("TOO_LATE_TO_CANCEL")
        @JvmField
        val SEALED = SentinelState("SEALED")
        @JvmField
        val SHARED_MARKER = Any()
        @JvmField
        val CONDITION_FALSE = SentinelState("CONDITION_FALSE")
        @JvmField
        val WHEEL_VIEW_ATTRS = intArrayOf(R.attr.wheelview_dividerColor, R.attr.wheelview_dividerWidth, R.attr.wheelview_gravity, R.attr.wheelview_lineSpacingMultiplier, R.attr.wheelview_textColorCenter, R.attr.wheelview_textColorOut, R.attr.wheelview_textSize)
        @JvmField
        var flags = BooleanArray(3)
        @JvmField
        val EMPTY_ARRAY = arrayOf<Any?>()

        @JvmStatic
        fun hexStringToByteArray(hexString: String?): ByteArray? {
            // Null or empty input returns null. Each pair of characters becomes one byte, high
            // digit first, so "0aFF" becomes {0x0A, 0xFF}; with an odd length the last character
            // is not read.
            if (hexString != null && hexString != "") {
                val hexUpperString = hexString.uppercase(Locale.getDefault())
                val n = hexUpperString.length / 2
                val hexUpperCharArray = hexUpperString.toCharArray()
                val byteArray = ByteArray(n)
                for (i in 0 until n) {
                    val pos = i * 2
                    // Upper-casing first lets lower-case digits be found in the upper-case digit
                    // table.
                    val high = "0123456789ABCDEF".indexOf(hexUpperCharArray[pos]).toByte().toInt() shl 4
                    byteArray[i] = ("0123456789ABCDEF".indexOf(hexUpperCharArray[pos + 1]).toByte().toInt() or high).toByte()
                }
                return byteArray
            }
            return null
        }

        @JvmStatic
        fun optimizeReadOnlyList(list: List<*>): List<*> {
            // Returns the same list unchanged when it has two or more elements. The empty and
            // one-element results are read-only.
            return when (list.size) {
                0 -> emptyList<Any?>()
                1 -> Collections.singletonList(list[0])
                else -> list
            }
        }

        @JvmStatic
        fun parseAnimatableFloat(reader: JsonTokenReader, composition: AnimationComposition, isDp: Boolean): AnimatableFloat {
            // When isDp is true, values are scaled by the screen's dp factor; otherwise the scale
            // is 1.
            return AnimatableFloat(KeyframeListParser.parse(reader, composition, if (isDp) ScreenMetrics.dpScale() else 1.0f, FloatParser.INSTANCE, false))
        }

        @JvmStatic
        fun toPercent(value: String?): String? {
            // Null or empty returns null. "0.13" becomes 13.00 after multiplying, then "13" after
            // stripZeros, and the result is passed with "%" to MessageFormatter.concat; input that
            // is not a number throws NumberFormatException.
            if (value != null && !value.isEmpty()) {
                val result = stripZeros(multiply(value, "100"))!!
                // Any zero result is written as plain "0" before the percent sign is added.
                return MessageFormatter.concat(if (compare(result, "0") == 0) "0" else result, "%")
            }
            return null
        }

        @JvmStatic
        fun bytes2hex(byteArray: ByteArray?): String {
            // Null returns an empty string. Each byte becomes two upper-case hex digits, with a
            // leading zero when needed, so {0x0A, -1} becomes "0AFF".
            var hexData = ""
            if (byteArray == null) return ""
            for (element in byteArray) {
                // Masking with 0xff turns negative bytes into 0 to 255 before formatting, so -1
                // gives "ff" and not a sign-extended value.
                var hexString = Integer.toHexString(element.toInt() and 0xff)
                if (hexString.length == 1) hexString = MessageFormatter.concat("0", hexString)
                hexData = MessageFormatter.concat(hexData, hexString)
            }
            return hexData.uppercase(Locale.getDefault())
        }

        // pins a match-parent child to the container's edges when the container is not wrap-content
        @JvmStatic
        fun applyMatchParent(container: WidgetContainer, system: EquationSystem, widget: Widget) {
            // Both resolution fields start at -1 and are set to 2 only on an axis this method
            // fixes.
            widget.mHorizontalResolution = -1
            widget.mVerticalResolution = -1
            // An axis is fixed only when the container is not WRAP_CONTENT on it and the widget is
            // MATCH_PARENT. Index 0 is horizontal and index 1 is vertical.
            if (container.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
                // For a container 400 wide with margins of 16 on both sides, left is 16, right is
                // 384 and the width is 368.
                val left = widget.mLeft.mMargin
                val right = container.width - widget.mRight.mMargin
                val leftAnchor = widget.mLeft
                // Each anchor is registered with the system before its solverVariable is used in
                // an equality.
                system.createObjectVariable(leftAnchor)
                val rightAnchor = widget.mRight
                system.createObjectVariable(rightAnchor)
                system.addEquality(widget.mLeft.solverVariable, left)
                system.addEquality(widget.mRight.solverVariable, right)
                widget.mHorizontalResolution = 2
                widget.x = left
                val width = right - left
                widget.width = width
                val minWidth = widget.minWidth
                // Raising the width to minWidth does not change the right-edge equality already
                // added.
                if (width < minWidth) {
                    widget.width = minWidth
                }
            }
            if (container.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
                val top = widget.mTop.mMargin
                val bottom = container.height - widget.mBottom.mMargin
                val topAnchor = widget.mTop
                system.createObjectVariable(topAnchor)
                val bottomAnchor = widget.mBottom
                system.createObjectVariable(bottomAnchor)
                system.addEquality(widget.mTop.solverVariable, top)
                system.addEquality(widget.mBottom.solverVariable, bottom)
                // The baseline is pinned at top plus baselineDistance only when that distance is
                // positive or visibility equals 8.
                if (widget.baselineDistance > 0 || widget.visibility == 8) {
                    val baselineAnchor = widget.mBaseline
                    system.createObjectVariable(baselineAnchor)
                    system.addEquality(widget.mBaseline.solverVariable, widget.baselineDistance + top)
                }
                widget.mVerticalResolution = 2
                widget.y = top
                val height = bottom - top
                widget.height = height
                val minHeight = widget.minHeight
                if (height < minHeight) {
                    widget.height = minHeight
                }
            }
        }

        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            try {
                // Looks up the handler installed in the context, if there is one.
                val coroutineExceptionHandler = context[CoroutineExceptionHandler]
                if (coroutineExceptionHandler != null) {
                    coroutineExceptionHandler.handleException(context, exception)
                    return
                }
            } catch (t2: Throwable) {
                var exception2 = exception
                // If the handler rethrew the very same exception, it is passed on as is. Otherwise
                // the handler's failure is wrapped, with the original attached as suppressed, so
                // both stack traces survive.
                if (exception2 !== t2) {
                    val e = RuntimeException("Exception while trying to handle coroutine exception", t2)
                    e.addSuppressed(exception2)
                    exception2 = e
                }
                handleUncaughtCoroutineException(context, exception2)
                return
            }
            // This is reached only when the context has no handler.
            handleUncaughtCoroutineException(context, exception)
        }

        @JvmStatic
        fun int2Bytes(value: Int, byteCount: Int): ByteArray? {
            // Only widths of 2 and 4 bytes are supported; any other byteCount returns null.
            if (byteCount != 2 && byteCount != 4) return null
            val byteArray = ByteArray(byteCount)
            // Most significant byte first. With 2 bytes, 0x1234 gives {0x12, 0x34}, and bits above
            // 16 are dropped, so 0x12345 gives {0x23, 0x45}.
            if (byteCount == 2) {
                byteArray[1] = (value and 0xFF).toByte()
                byteArray[0] = ((value and 0xFF00) shr 8).toByte()
            } else {
                byteArray[3] = (value and 0xFF).toByte()
                byteArray[2] = ((value and 0xFF00) shr 8).toByte()
                byteArray[1] = ((value and 0xFF0000) shr 16).toByte()
                // -16777216 is the mask 0xFF000000 written as a signed int; toByte keeps only the
                // low 8 bits, so sign-extension from shr does no harm.
                byteArray[0] = ((value and -16777216) shr 24).toByte()
            }
            return byteArray
        }

        @JvmStatic
        fun tlvListToBytes(tlvList: ArrayList<*>): ByteArray {
            val byteArray = ByteArray(tlvList.size)
            // Every element must be a Byte; any other type, or null, throws on the cast.
            for (i in 0 until tlvList.size) byteArray[i] = tlvList[i] as Byte
            return byteArray
        }

        @JvmStatic
        fun long2Bytes(value: Long): ByteArray {
            val byteArray = ByteArray(8)
            // Shift 56 for i = 0 down to 0 for i = 7 gives big-endian order, so 0x0102 becomes
            // {0,0,0,0,0,0,1,2}; bytes2Long reverses it.
            for (i in 0..7) byteArray[i] = ((value shr (64 - (i + 1) * 8)) and 0xFFL).toByte()
            return byteArray
        }

        @JvmStatic
        fun multiply(first: String, second: String): String {
            // Both strings are trimmed and the product is exact, with a scale equal to the sum of
            // the input scales, so "1.5" times "2.0" gives "3.00".
            return BigDecimal(first.trim()).multiply(BigDecimal(second.trim())).toPlainString()
        }

        @JvmStatic
        fun toJson(value: Any?): String {
            var json: String
            try {
                // A new Gson is built on every call; any serialisation failure is passed to
                // ErrorLogger and gives an empty string.
                json = JsonParser().toJson(value)
            } catch (e: Exception) {
                ErrorLogger.printStackTraceOne.accept(e)
                json = ""
            }
            return json
        }

        // only the first caller to get here reports the terminal event
        @JvmStatic
        fun completeObserver(observer: TypedObserver<*>, wip: AtomicInteger, errors: ErrorHolder) {
            // Every call increments the counter, but only the one that sees 0 reports, so the
            // observer gets at most one terminal event from here.
            if (wip.getAndIncrement() == 0) {
                // terminate returns the error collected so far, or null, and ends further
                // collection in that holder.
                val error = errors.terminate()
                if (error != null) {
                    observer.onError(error)
                } else {
                    observer.onComplete()
                }
            }
        }

        @JvmStatic
        fun setHintFromParent(inputConnection: InputConnection?, editorInfo: EditorInfo, view: View): InputConnection? {
            // Only a non-null connection whose EditorInfo has no hint yet gets a hint; every path
            // returns the connection it was given.
            if (inputConnection != null && editorInfo.hintText == null) {
                var parent: ViewParent? = view.parent
                // Climbs through ancestors while they are Views; the nearest WithHint ancestor
                // supplies the hint and the search stops there.
                while (parent is View) {
                    if (parent is WithHint) {
                        editorInfo.hintText = parent.hint
                        return inputConnection
                    }
                    parent = parent.parent
                }
                return inputConnection
            }
            return inputConnection
        }

        @JvmStatic
        fun parseKeyframes(reader: JsonTokenReader, composition: AnimationComposition, valueParser: Any): List<*> {
            // Uses a scale of 1 and passes false for the last flag. Color and integer parsing go
            // through here, and their casts to Keyframe<Int> lists are unchecked.
            return KeyframeListParser.parse<Any?>(reader, composition, 1.0f, valueParser, false)
        }

        @JvmStatic
        fun parseAnimatableColor(reader: JsonTokenReader, composition: AnimationComposition): AnimatableColor {
            return AnimatableColor(parseKeyframes(reader, composition, ColorValueParser.INSTANCE) as List<Keyframe<Int>>)
        }

        @JvmStatic
        fun parseAnimatableInteger(reader: JsonTokenReader, composition: AnimationComposition): AnimatableInteger {
            return AnimatableInteger(parseKeyframes(reader, composition, IntegerParser.INSTANCE) as List<Keyframe<Int>>)
        }

        @JvmStatic
        fun parseAnimatablePoint(reader: JsonTokenReader, composition: AnimationComposition): AnimatablePoint {
            // Unlike the other parsers, points are scaled by the dp factor and pass true for the
            // last flag.
            return AnimatablePoint(KeyframeListParser.parse(reader, composition, ScreenMetrics.dpScale(), PointParser.INSTANCE, true))
        }

        // skips offset bytes, then reads one 512-byte block
        @JvmStatic
        @Throws(IOException::class)
        fun readBlock(stream: InputStream, offset: Long): ByteArray {
            var remaining = offset
            if (remaining > 0L) {
                var skipped: Long
                while (remaining > 0L) {
                    skipped = stream.skip(remaining)
                    // If skip makes no progress, the loop stops early and reading begins at
                    // wherever the stream now is.
                    if (skipped <= 0L) {
                        break
                    }
                    remaining -= skipped
                }
            }
            val block = ByteArray(512)
            for (i in 0 until 512) {
                // At end of stream read returns -1, which is stored as byte -1, so a short stream
                // fills the rest of the block with -1.
                block[i] = stream.read().toByte()
            }
            return block
        }

        @JvmStatic
        fun readString(stream: InputStream, charsetName: String?): String {
            // Null or empty charset names fall back to UTF-8; an unknown name makes the
            // InputStreamReader constructor throw.
            val charset = if (charsetName.isNullOrEmpty()) "UTF-8" else charsetName
            // Wraps the stream only when it is not already buffered. The stream is left open, so
            // the caller still owns and closes it.
            val input: InputStream = if (stream !is BufferedInputStream) BufferedInputStream(stream) else stream
            val reader: Reader = InputStreamReader(input, charset)
            val builder = StringBuilder()
            val buffer = CharArray(1024)
            while (true) {
                val read = reader.read(buffer)
                if (read < 0) {
                    return builder.toString()
                }
                builder.append(buffer, 0, read)
            }
        }

        @JvmStatic
        fun round(value: String?, scale: Int): String? {
            // Null stays null and "" stays "". Otherwise rounding is half-up: "2.345" to 2 places
            // gives "2.35", and "-2.345" gives "-2.35".
            if (value == null) {
                return null
            }
            if (value.length == 0) {
                return ""
            }
            return BigDecimal(value.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
            // Stores the owner as a view tag under that id; passing null clears it.
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun stripZeros(value: String?): String? {
            if (value.isNullOrEmpty()) {
                return value
            }
            // Any zero, such as "0.00", returns "0", so zero always has a single form.
            if (compare(value, "0") == 0) {
                return "0"
            }
            // toPlainString keeps whole numbers unexpanded: "12.500" gives "12.5", and "100" gives
            // "100", not "1E+2".
            return BigDecimal(value.trim()).stripTrailingZeros().toPlainString()
        }

        @JvmStatic
        fun subtract(first: String, second: String): String {
            return BigDecimal(first.trim()).subtract(BigDecimal(second.trim())).toPlainString()
        }

        @JvmStatic
        fun percentToRate(value: String?): String? {
            if (value != null && !value.isEmpty()) {
                // Every "%" is removed, the value is divided by 100 at 3 places half-up, and
                // trailing zeros are stripped. "13%" gives "0.13", "0.05%" gives "0.001", and
                // "0.04%" rounds to zero.
                val result = stripZeros(divide(value.replace("%", ""), "100", 3))
                // A zero result is returned as "0.00", not "0".
                if ("0" != result && "0.000" != result) {
                    return result
                }
                return "0.00"
            }
            return null
        }

        @JvmStatic
        fun throwIndexOverflow() {
            // Always throws; it has no normal return.
            throw ArithmeticException("Index overflow has happened.")
        }

        // copies the collection, growing the array if it gains elements while iterating
        @JvmStatic
        fun collectionToArray(collection: Collection<*>): Array<Any?> {
            val size = collection.size
            var result: Array<Any?>
            // An empty collection, or one whose iterator yields nothing, returns the shared
            // EMPTY_ARRAY.
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        // The array is full. If more elements remain, it grows by about half. For
                        // example, a collection reporting size 2 that yields 3 elements grows to
                        // (2*3+1)>>>1 = 3.
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            // newSize can only be at most next after int overflow. It is then
                            // capped at 2147483645, or OutOfMemoryError is thrown when even that
                            // is no larger.
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // The iterator yielded fewer elements than size reported, so the array
                            // is trimmed to the count actually read.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        i = next
                    }
                }
            }
            result = EMPTY_ARRAY
            return result
        }

        // fills the given array when it is large enough, otherwise a new one of the same component type
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun collectionToTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
            var target = array
            val size = collection.size
            var i = 0
            // An empty collection returns the given array itself, with slot 0 nulled when it has
            // any slots.
            if (size == 0) {
                if (target.size > 0) {
                    target[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    // The given array is reused when it is large enough. Otherwise a new array of
                    // the same component type is made, so the runtime type matches what the caller
                    // passed.
                    var result: Array<Any?> = if (size <= target.size) {
                        target
                    } else {
                        ReflectArray.newInstance(target.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                                newSize = 2147483645
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            if (result === target) {
                                // The slot after the last element is nulled so callers can find
                                // the end. For example, a 5-slot array with 3 elements becomes a,
                                // b, c, null, and slot 4 keeps its old value.
                                target[next] = null
                                return target
                            }
                            // A new or grown array is trimmed to exactly the number of elements
                            // read.
                            val copy = Arrays.copyOf(result, next)
                            target = copy
                            return target
                        }
                        i = next
                    }
                }
                if (target.size > 0) {
                    target[0] = null
                }
            }
            return target
        }

        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            // Input is a channel from 0 to 1. For example, 0.5 gives ((0.555)/1.055)^2.4, about
            // 0.214; linearToSrgb maps it back.
            return if (component <= 0.04045f) component / 12.92f else Math.pow(((component + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }

        @JvmStatic
        fun requirePositive(value: Int, name: String?): Int {
            if (value <= 0) {
                // Zero counts as invalid. The message puts the given name and value into one text,
                // so "count" with 0 reads "count > 0 required but it was 0".
                throw IllegalArgumentException("$name > 0 required but it was $value")
            }
            return value
        }

        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            // Inverse of srgbToLinear: about 0.214 goes back to about 0.5 through the power 1/2.4
            // branch.
            return if (component <= 0.0031308f) component * 12.92f
            else (Math.pow(component.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()
        }

        @JvmStatic
        fun writeJson(element: JsonNode, writer: JsonOutput) {
            (Adapters.JSON_ELEMENT as TypeWriter<Any>).write(writer, element as Any)
        }

        @JvmStatic
        fun add(first: String, second: String): String {
            // The result keeps the larger input scale, so "1.10" plus "2" gives "3.10".
            return BigDecimal(first.trim()).add(BigDecimal(second.trim())).toPlainString()
        }

        @JvmStatic
        fun <T> arrayListOf(vararg elements: T): ArrayList<T> {
            // Always returns a new mutable list holding copies of the given elements.
            return if (elements.size == 0) ArrayList() else ArrayList<T>(elements.asList())
        }

        @JvmStatic
        fun bytes2int(b0: Byte, b1: Byte, b2: Byte, b3: Byte): Int {
            // Big-endian; the masks undo sign extension, so bytes 0, 0, 1 and -1 give 0x1FF, which
            // is 511.
            return ((b0.toInt() shl 24) and -16777216) or ((b1.toInt() shl 16) and 0xFF0000) or ((b2.toInt() shl 8) and 0xFF00) or (b3.toInt() and 0xFF)
        }

        @JvmStatic
        fun bytes2ArrayList(byteArray: ByteArray): ArrayList<Byte> {
            val byteList = ArrayList<Byte>()
            for (element in byteArray) byteList.add(element)
            return byteList
        }

        @JvmStatic
        fun bytes2Long(byteArray: ByteArray): Long {
            var value = 0L
            // Reads exactly the first 8 bytes, most significant first; fewer than 8 bytes throws
            // ArrayIndexOutOfBoundsException, and extra bytes are ignored.
            for (i in 0..7) value = (value shl 8) or (byteArray[i].toLong() and 0xFFL)
            return value
        }

        @JvmStatic
        fun bytes2Short(hi: Byte, lo: Byte): Int {
            // The result is unsigned, from 0 to 65535, so hi -1 and lo -1 give 65535, not -1.
            return ((hi.toInt() shl 8) and 0xFF00) or (lo.toInt() and 0xFF)
        }

        @JvmStatic
        fun requireNonNegative(value: Int): Int {
            if (value < 0) {
                throw IllegalArgumentException()
            }
            return value
        }

        @JvmStatic
        fun checkNonNull(value: Any?, message: Any?): Any {
            if (value == null) {
                // A null message gives the text "null". The returned value is typed non-null.
                throw NullPointerException(message.toString())
            }
            return value
        }

        @JvmStatic
        fun closeCursor(cursor: Cursor) {
            try {
                // Any Throwable from close is caught and dropped, so a failing close never reaches
                // the caller.
                cursor.close()
            } catch (e: Throwable) {
                e.message
            }
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    e.message
                }
            }
        }

        @JvmStatic
        fun compare(first: String, second: String): Int {
            // Compares numbers and ignores scale, so "1.0" against "1" gives 0; the result is -1,
            // 0 or 1.
            return BigDecimal(first.trim()).compareTo(BigDecimal(second.trim()))
        }

        @JvmStatic
        fun deleteRecursive(file: File?): Boolean {
            // A null or missing file counts as already deleted and returns true.
            if (file != null && file.exists()) {
                if (file.isFile) {
                    return file.delete()
                }
                // Children are deleted depth-first, and their results are ignored. Only the final
                // delete of this directory decides the result, which fails if anything inside
                // remained.
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        deleteRecursive(child)
                    }
                }
                return file.delete()
            }
            return true
        }

        @JvmStatic
        fun divide(first: String, second: String, scale: Int): String {
            // Rounds half-up to the given scale; a zero divisor throws ArithmeticException.
            return BigDecimal(first.trim()).divide(BigDecimal(second.trim()), scale, BigDecimal.ROUND_HALF_UP).toPlainString()
        }

        @JvmStatic
        fun hasFlag(value: Int, flag: Int): Boolean {
            // True only when every bit of flag is set in value, so a flag of 0 always matches. For
            // value 0b0110, flag 0b0100 matches and flag 0b0101 does not.
            return (value and flag) == flag
        }

        // blends two ARGB colors in linear space
        @JvmStatic
        fun evaluateColor(fraction: Float, startColor: Int, endColor: Int): Int {
            // Equal colors return at once, which skips the float round trip and its rounding.
            if (startColor == endColor) {
                return startColor
            }
            // Alpha stays in its 0 to 1 form, while red, green and blue are converted to linear
            // light before blending.
            val startA = ((startColor shr 24) and 0xff) / 255.0f
            val startR = srgbToLinear(((startColor shr 16) and 0xff) / 255.0f)
            val startG = srgbToLinear(((startColor shr 8) and 0xff) / 255.0f)
            val startB = srgbToLinear((startColor and 0xff) / 255.0f)
            val endR = srgbToLinear(((endColor shr 16) and 0xff) / 255.0f)
            val endG = srgbToLinear(((endColor shr 8) and 0xff) / 255.0f)
            val endB = srgbToLinear((endColor and 0xff) / 255.0f)
            // Each channel is passed to CodeTables.rescale with the end value, the start value and
            // fraction.
            val alpha = CodeTables.rescale(((endColor shr 24) and 0xff) / 255.0f, startA, fraction, startA)
            val red = CodeTables.rescale(endR, startR, fraction, startR)
            val green = CodeTables.rescale(endG, startG, fraction, startG)
            val blue = CodeTables.rescale(endB, startB, fraction, startB)
            val redValue = linearToSrgb(red) * 255.0f
            val greenValue = linearToSrgb(green) * 255.0f
            val blueValue = linearToSrgb(blue) * 255.0f
            val alphaBits = Math.round(alpha * 255.0f) shl 24
            // The channels are rounded and packed back into one int in the order alpha, red,
            // green, blue, from the top byte down.
            val colorBits = (Math.round(redValue) shl 16) or alphaBits or (Math.round(greenValue) shl 8)
            return Math.round(blueValue) or colorBits
        }

        @JvmStatic
        fun getInstance(): AppUtils? {
            // The first call creates the instance under the class lock, and later calls return the
            // stored one.
            if (singleton == null) {
                synchronized(AppUtils::class.java) {
                    if (singleton == null) {
                        singleton = AppUtils()
                    }
                }
            }
            return singleton
        }

        @JvmStatic
        fun getItemView(parent: ViewGroup, layoutResId: Int): View {
            // The parent supplies layout params, but the view is not attached, so the caller adds
            // it, for example a RecyclerView adapter.
            return LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        }

        // amount / (1 + rate)
        @JvmStatic
        fun amountWithoutTax(amount: String, rate: String): String {
            // The rate is a decimal fraction, not a percent. An amount of "113" with rate "0.13"
            // divides by 1.13 and gives "100.00".
            return divide(amount, add("1", rate), 2)
        }

        // amount - amount / (1 + rate)
        @JvmStatic
        fun taxAmount(amount: String, rate: String): String {
            // Subtracts the rounded net amount, so the net plus the tax always equals the gross
            // amount. "113" with "0.13" gives "13.00".
            return subtract(amount, divide(amount, add("1", rate), 2))
        }

        // The names the Java callers use for the helpers above
        @JvmStatic fun intToBytes(value: Int, byteCount: Int) = int2Bytes(value, byteCount)
        @JvmStatic fun longToBytes(value: Long) = long2Bytes(value)
        @JvmStatic fun bytesToShort(hi: Byte, lo: Byte) = bytes2Short(hi, lo)
        @JvmStatic fun bytesToInt(b0: Byte, b1: Byte, b2: Byte, b3: Byte) = bytes2int(b0, b1, b2, b3)
        @JvmStatic fun bytesToLong(byteArray: ByteArray) = bytes2Long(byteArray)
        @JvmStatic fun bytesToHex(byteArray: ByteArray?) = bytes2hex(byteArray)
        @JvmStatic fun hexStringToBytes(hexString: String?) = hexStringToByteArray(hexString)
        @JvmStatic fun bytesToList(byteArray: ByteArray) = bytes2ArrayList(byteArray)
        @JvmStatic fun bytesToArrayList(byteArray: ByteArray) = bytes2ArrayList(byteArray)
        /**
         * The list is copied into an ArrayList first, so any List can be passed; each element must
         * still be a Byte.
         */
        @JvmStatic fun listToBytes(list: List<*>) = tlvListToBytes(ArrayList(list))
        @JvmStatic fun compareDecimal(first: String, second: String) = compare(first, second)
        @JvmStatic fun addDecimal(first: String, second: String) = add(first, second)
        @JvmStatic fun subtractDecimal(first: String, second: String) = subtract(first, second)
        @JvmStatic fun multiplyDecimal(first: String, second: String) = multiply(first, second)
        @JvmStatic fun divideDecimal(first: String, second: String, scale: Int) = divide(first, second, scale)
        @JvmStatic fun roundDecimal(value: String?, scale: Int) = round(value, scale)
        @JvmStatic fun roundToScale(value: String?, scale: Int) = round(value, scale)
        @JvmStatic fun scaleDecimal(value: String?, scale: Int) = round(value, scale)
        @JvmStatic fun formatDecimal(value: String?, scale: Int) = round(value, scale)
        @JvmStatic fun stripTrailingZeros2(value: String?) = stripZeros(value)
        @JvmStatic fun formatPercent(value: String?) = toPercent(value)
        @JvmStatic fun formatPercentNoZero(value: String?) = percentToRate(value)
        @JvmStatic fun stripTax(amount: String, rate: String) = amountWithoutTax(amount, rate)
        @JvmStatic fun calculateTax(amount: String, rate: String) = taxAmount(amount, rate)
        /**
         * These two delegate to the separate app.rxadapter.AppUtils class, not to this one.
         */
        @JvmStatic fun hasDeviceId() = app.rxadapter.AppUtils.hasDeviceId()
        @JvmStatic fun showToast(message: String?) = app.rxadapter.AppUtils.showToast(message)
    }
}
