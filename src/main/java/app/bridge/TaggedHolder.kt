package app.bridge

import adminproto.Index
import adminproto.IndexField
import adminproto.IndexOrder

import android.content.Context
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.util.Log

import androidx.appcompat.app.AlertDialog

import appmodule.Binding
import appmodule.ContextModule

import callbacks.SearchRequest

import channels.ChannelSource

import checkpoint.TaskCheckpoint

import checks.NullChecks

import clients.ClientConfig
import clients.ConfiguredClient

import collection.ImmutableSortedSet

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.mediation.MediationAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.protobuf.ByteString
import com.google.protobuf.Timestamp
import com.pubmatic.sdk.openwrap.core.POBReward
import com.elrerel.illusion.himoji.R
import com.elrerel.illusion.himoji.main.MainApplication
import com.elrerel.illusion.himoji.main.data.PackageModule
import com.elrerel.illusion.himoji.main.module.profile.view.LocalStickerPackActivity
import com.elrerel.illusion.himoji.main.module.search.MySearchActivity
import com.elrerel.illusion.himoji.main.module.search.widget.MySearchAdapter
import com.vungle.ads.BaseAd
import com.vungle.ads.VungleError
import com.vungle.ads.x_2
import com.vungle.mediation.VungleInterstitialAdapter

import core.Bound
import core.CompositeFilter
import core.Filter
import core.LimboResolution
import core.OrderBy
import core.Query
import core.QueryView
import core.Target
import core.TargetStateProvider

import dialogs.DialogClickListener

import dispatch.CallbackRunnable
import dispatch.FailureCallbackRunnable

import download.DownloadCenter
import download.DownloadTask

import factories.Factory

import flows.SourceStream
import flows.Stream
import flows.StreamCollector

import helpers.ContextHelper

import http.HeaderSet

import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Objects
import java.util.concurrent.atomic.AtomicLong

import json.JsonMap
import json.JsonValue

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import launching.Undispatched

import lazyvalues.ValueSupplier

import loader.ContentLoader

import local.QueryPurpose
import local.TargetData

import model.DocumentKey
import model.FieldPath
import model.IndexSegment
import model.MutableDocument
import model.ObjectValue
import model.ResourcePath

import modules.ClientModule

import mutation.MutationBatch

import nativeads.NativeAdLoader

import paging.LoadMoreListener

import permissions.PermissionCallback

import persistence.MaybeDocument
import persistence.StoredTarget
import persistence.WriteBatch

import remote.RemoteSerializer

import router.RouteRequest

import scoping.CollectBlock
import scoping.ScopedCoroutine

import services.BoundService

import tracking.TrackerState

import util.Assertions

import validation.HeaderValidator

import wireproto.FieldTransform
import wireproto.Write

import wiring.BindingModule

/**
 * One holder whose target is cast per method; each method assumes the target type set up by the
 * caller for that use, and a mismatch fails with ClassCastException.
 */
class TaggedHolder(@JvmField var target: Any?, @JvmField val kind: Int) : OnFailureListener, ChannelSource,
    RewardItem, PAGNativeAdInteractionListener, Stream, Binding, PermissionCallback,
    LoadMoreListener, org.chromium.net.c_2, OnCompleteListener<Any?>, x_2, Factory, ValueSupplier {

    /**
     * Picks a default target by type code; any code not listed gets a HashSet, so an unknown code
     * never leaves the target null except code 1.
     */
    constructor(type: Int) : this(null, type) {
        target = when (type) {
            1 -> null
            11 -> TrackerState()
            12 -> ArrayList<Any?>(20)
            23 -> LinkedHashMap<Any?, Any?>()
            27 -> AtomicLong()
            else -> HashSet<Any?>()
        }
    }

    @Throws(IOException::class)
    override fun openChannel(): FileChannel {
        val fileDescriptor: ParcelFileDescriptor = target as ParcelFileDescriptor
        val statSize = fileDescriptor.statSize
        // A stat size of -1 means the descriptor is not a regular file; it is closed before
        // throwing so it does not leak.
        if (statSize == -1L) {
            fileDescriptor.close()
            throw IllegalArgumentException("Not a file: $fileDescriptor")
        }
        // The auto-closing stream closes the descriptor when the channel's stream is closed.
        return ParcelFileDescriptor.AutoCloseInputStream(fileDescriptor).channel
    }

    override fun loadMore() {
        val activity = target as MySearchActivity
        MySearchActivity.search(activity, activity.searchView.query.toString(), false)
    }

    override fun collect(collector: StreamCollector, continuation: Continuation<Any?>): Any? {
        val block = CollectBlock(target as SourceStream, collector, null)
        val coroutine = ScopedCoroutine(continuation, continuation.context)
        val result = Undispatched.startOrReturn(coroutine, coroutine, block)
        // When the block suspends, the suspension marker is returned so the caller resumes later;
        // otherwise collection has finished and Unit is returned.
        if (result === COROUTINE_SUSPENDED) {
            return result
        }
        return Unit
    }

    fun addHeader(name: String, value: String) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        addHeaderLine(name, value)
    }

    override fun onPermissionResult(isGranted: Boolean) {
        val view = target as LocalStickerPackActivity
        if (isGranted) {
            val request = RouteRequest(MainApplication.appContext)
            request.path = "/module/edit/sticker"
            request.type = "type_activity"
            // Opens the sticker editor for result code 66 only when permission was granted;
            // otherwise a non-cancelable dialog explains the permission.
            request.startForResult(66, view)
        } else {
            AlertDialog.Builder(view).setTitle(R.string.permission_title)
                .setMessage(R.string.permission_des).setCancelable(false)
                .setPositiveButton(R.string.ok, DialogClickListener(view, 0)).create().show()
        }
    }

    fun parseHeaderLine(line: String) {
        // The search starts at 1 so that a leading ':' stays part of the value
        val index = line.indexOf(':', 1)
        if (index != -1) {
            val name = line.substring(0, index)
            val value = line.substring(index + 1)
            addHeaderLine(name, value)
        } else if (line[0] == ':') {
            val value = line.substring(1)
            addHeaderLine("", value)
        } else {
            addHeaderLine("", line)
        }
    }

    override fun get(): Any {
        when (this.kind) {
            21 -> {
                val value: BoundService = (this.target as BindingModule).binding as BoundService
                // The bound service must be non-null before it is returned.
                NullChecks.checkNotNull(value)
                return value
            }
            5 -> return ConfiguredClient((this.target as ClientModule).config as ClientConfig)
            14 -> return ContextHelper((this.target as ContextModule).context as Context)
            else -> {
                // A null package name is turned into a NullPointerException instead of being
                // returned.
                return ((this.target as PackageModule).context as Context).packageName
                    ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }
    }

    override fun getAmount(): Int {
        return (this.target as POBReward).amount
    }

    override fun getType(): String {
        return (this.target as POBReward).currencyType
    }

    fun addHeaderLine(name: String, value: String) {
        val arrayList = this.target as ArrayList<String>
        arrayList.add(name)
        arrayList.add(value.trim())
    }

    fun buildHeaders(): HeaderSet {
        val array = (this.target as ArrayList<String>).toTypedArray()
        return HeaderSet(array)
    }

    fun toMap(): JsonMap {
        return JsonMap(this.target as LinkedHashMap<String, JsonValue>)
    }

    fun dispatchResult(call: DownloadTask, statusCode: Int, map: Map<*, *>) {
        val taskId = call.id
        Objects.toString(map)
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, statusCode, map))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    fun dispatchResultUnindexed(call: DownloadTask, map: Map<*, *>) {
        val taskId = call.id
        Objects.toString(map)
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, map, 2))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    fun convertDocument(document: MaybeDocument): MutableDocument {
        val documentCase = com.google.ads.mediation.unity.e.b(document.getDocumentTypeCase())
        val serializer: RemoteSerializer = this.target as RemoteSerializer
        // Case 0 is a missing document, 1 a found document and 2 an unknown document; any other
        // case fails.
        return if (documentCase != 0) {
            if (documentCase != 1) {
                if (documentCase != 2) {
                    Assertions.fail("Unknown MaybeDocument %s", document)
                    throw NullPointerException()
                }
                val documentProto = document.getUnknownDocument()
                val key = serializer.decodeKey(documentProto.name)
                val version = RemoteSerializer.decodeVersion(documentProto.getVersion())
                val unknownDocument = MutableDocument(key)
                unknownDocument.version = version
                unknownDocument.documentType = 4
                unknownDocument.value = ObjectValue()
                unknownDocument.documentState = 2
                unknownDocument
            } else {
                val foundDocument = document.getDocument()
                val hasCommittedMutations = document.getHasCommittedMutations()
                val key = serializer.decodeKey(foundDocument.name)
                val version = RemoteSerializer.decodeVersion(foundDocument.getUpdateTime())
                val value = ObjectValue.fromMap(foundDocument.fieldsMap)
                val found = MutableDocument(key)
                found.convertToFoundDocument(version, value)
                // Committed mutations mark the document with state 2, the same state given to
                // unknown documents.
                if (hasCommittedMutations) {
                    found.documentState = 2
                }
                found
            }
        } else {
            val noDocument = document.getNoDocument()
            val hasCommittedMutations = document.getHasCommittedMutations()
            val missing = MutableDocument.newNoDocument(
                serializer.decodeKey(noDocument.name),
                RemoteSerializer.decodeVersion(noDocument.getReadTime())
            )
            if (hasCommittedMutations) {
                missing.documentState = 2
            }
            missing
        }
    }

    fun convertSnapshot(batch: WriteBatch): MutationBatch {
        val batchId = batch.getBatchId()
        val timestamp: Timestamp = batch.getLocalWriteTime()
        val serializer = this.target as RemoteSerializer
        val localWriteTime = com.google.firebase.Timestamp(timestamp.seconds, timestamp.nanos)
        val baseWritesCount = batch.getBaseWritesCount()
        val baseMutations = ArrayList<Any?>(baseWritesCount)
        for (i in 0 until baseWritesCount) {
            baseMutations.add(serializer.decodeMutation(batch.getBaseWrites(i)))
        }
        val mutations = ArrayList<Any?>(batch.getWritesCount())
        var current = 0
        while (current < batch.getWritesCount()) {
            val mutation = batch.getWrites(current)
            val index: Int = current + 1
            // A transform write is folded into the patch or set write before it
            if (index < batch.getWritesCount() && batch.getWrites(index).hasTransform()) {
                Assertions.hardAssert(
                    batch.getWrites(current).hasUpdate(),
                    "TransformMutation should be preceded by a patch or set mutation"
                )
                val builder = Write.newBuilder(mutation)
                val iterator = batch.getWrites(index).getTransform().getFieldTransformsList().iterator()
                while (iterator.hasNext()) {
                    builder.addUpdateTransforms(iterator.next() as FieldTransform)
                }
                mutations.add(serializer.decodeMutation(builder.build() as Write))
                // Combined with the increment below, current advances by two, past both the update
                // and the transform it absorbed.
                current = index
            } else {
                mutations.add(serializer.decodeMutation(mutation))
            }
            current++
        }
        return MutationBatch(batchId, localWriteTime, baseMutations, mutations)
    }

    override fun onAdClicked() {
        val callback: MediationAdCallback? = (this.target as NativeAdLoader).adCallback
        callback?.reportAdClicked()
    }

    override fun onAdDismissed() {
    }

    override fun onAdEnd(baseAd: BaseAd) {
    }

    override fun onAdFailedToLoad(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
        val vungleInterstitialAdapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdFailedToLoad(vungleInterstitialAdapter, adError)
        }
    }

    override fun onAdFailedToPlay(baseAd: BaseAd, error: VungleError) {
        val adError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, adError.toString())
    }

    override fun onAdImpression(baseAd: BaseAd) {
    }

    override fun onAdLeftApplication(baseAd: BaseAd) {
        val vungleInterstitialAdapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLeftApplication(vungleInterstitialAdapter)
        }
    }

    override fun onAdLoaded(baseAd: BaseAd) {
        val vungleInterstitialAdapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdLoaded(vungleInterstitialAdapter)
        }
    }

    override fun onAdShowed() {
        val callback: MediationAdCallback? = (this.target as NativeAdLoader).adCallback
        callback?.reportAdImpression()
    }

    override fun onAdStart(baseAd: BaseAd) {
    }

    override fun onComplete(task: Task<Any?>) {
        val request = this.target as SearchRequest
        val list = task.result as List<Any?>?
        val mySearchActivity = request.owner as MySearchActivity
        // Results are cleared first only for a fresh search, so paged results append to existing
        // ones.
        if (request.clearResults) {
            val adapter: MySearchAdapter = mySearchActivity.resultAdapter
            adapter.items.clear()
            adapter.notifyDataSetChanged()
        }
        // A null or empty result list adds nothing, and the empty text is shown only when the
        // adapter holds no items at all.
        if (list != null && list.size > 0) {
            val adapter2: MySearchAdapter = mySearchActivity.resultAdapter
            adapter2.items.addAll(list)
            adapter2.notifyDataSetChanged()
        }
        mySearchActivity.loadingIndicator.setVisibility(4)
        mySearchActivity.refreshLayout.j()
        if (mySearchActivity.resultAdapter.items.size == 0) {
            mySearchActivity.emptyResultText.setVisibility(0)
        }
    }

    override fun onFailure(e: Exception) {
        val loader = this.target as ContentLoader
        e.localizedMessage
        loader.onLoadFailed()
    }

    fun toTarget(storedTarget: StoredTarget): TargetData {
        val targetId = storedTarget.getTargetId()
        val snapshotVersion = RemoteSerializer.decodeVersion(storedTarget.getSnapshotVersion())
        val limboFreeVersion = RemoteSerializer.decodeVersion(storedTarget.getLastLimboFreeSnapshotVersion())
        val resumeToken: ByteString = storedTarget.getResumeToken()
        val sequenceNumber = storedTarget.getLastListenSequenceNumber()
        val decodedTarget: Target
        when (storedTarget.getTargetTypeCase().ordinal) {
            0 -> {
                val querySpec = storedTarget.getQuery()
                val parent = querySpec.getParent()
                val structuredQuery = querySpec.getStructuredQuery()
                val parentPath = RemoteSerializer.decodeResourceName(parent)
                // A four-segment name is the database root itself
                var collectionPath: ResourcePath = if (parentPath.segments.size == 4) {
                    ResourcePath.EMPTY
                } else {
                    RemoteSerializer.stripDatabasePrefix(parentPath)
                }
                val fromCount = structuredQuery.getFromCount()
                var collectionGroup: String? = null
                if (fromCount > 0) {
                    Assertions.hardAssert(
                        fromCount == 1,
                        "StructuredQuery.from with more than one collection is not supported."
                    )
                    val collectionSelector = structuredQuery.getFirstFrom()
                    if (collectionSelector.getAllDescendants()) {
                        collectionGroup = collectionSelector.getCollectionId()
                    } else {
                        collectionPath = collectionPath.append(collectionSelector.getCollectionId()) as ResourcePath
                    }
                }
                val filters: List<*> = if (structuredQuery.hasWhere()) {
                    val filter: Filter = RemoteSerializer.decodeFilter(structuredQuery.getWhere())
                    // A flat conjunction is unpacked into its parts
                    if (filter is CompositeFilter && filter.filters.none { it is CompositeFilter } && filter.isConjunction()) {
                        Collections.unmodifiableList(filter.filters)
                    } else {
                        Collections.singletonList(filter)
                    }
                } else {
                    Collections.EMPTY_LIST
                }
                val orderByCount = structuredQuery.getOrderByCount()
                val orderBys: List<*> = if (orderByCount > 0) {
                    val list = ArrayList<Any?>(orderByCount)
                    var position = 0
                    while (position < orderByCount) {
                        val order = structuredQuery.getOrderBy(position)
                        val fieldPath = FieldPath.parse(order.getField().getFieldPath())
                        val direction = when (order.getDirection().ordinal) {
                            1 -> 1
                            2 -> 2
                            else -> {
                                Assertions.fail("Unrecognized direction %d", order.getDirection())
                                throw NullPointerException()
                            }
                        }
                        list.add(OrderBy(direction, fieldPath))
                        position++
                    }
                    list
                } else {
                    Collections.EMPTY_LIST
                }
                // A missing limit is kept as -1.
                val limit = if (structuredQuery.hasLimit()) structuredQuery.getLimit().value else -1L
                val startAt = if (structuredQuery.hasStartAt()) {
                    Bound(structuredQuery.getStartAt().valuesList, structuredQuery.getStartAt().getBefore())
                } else null
                val endAt = if (structuredQuery.hasEndAt()) {
                    // The end bound's flag is the inverse of the stored before flag, while the
                    // start bound uses it as stored.
                    Bound(structuredQuery.getEndAt().valuesList, !structuredQuery.getEndAt().getBefore())
                } else {
                    null
                }
                decodedTarget = Target(collectionPath, collectionGroup, filters, orderBys, limit, startAt, endAt)
            }
            1 -> {
                val documents = storedTarget.getDocuments()
                val count = documents.getDocumentsCount()
                // A documents target must hold exactly one document; any other count fails the
                // assertion.
                Assertions.hardAssert(count == 1, "DocumentsTarget contained other than 1 document %d", count)
                val path = RemoteSerializer.decodeResourceName(documents.getDocument())
                decodedTarget = Query.atPath(
                    if (path.segments.size == 4) ResourcePath.EMPTY else RemoteSerializer.stripDatabasePrefix(path)
                ).toTarget()
            }
            else -> {
                Assertions.fail("Unknown targetType %d", storedTarget.getTargetTypeCase())
                throw NullPointerException()
            }
        }
        return TargetData(
            decodedTarget, targetId, sequenceNumber, QueryPurpose.LISTEN,
            snapshotVersion, limboFreeVersion, resumeToken, null
        )
    }

    fun dispatchProgress(call: DownloadTask, progress: TaskCheckpoint, ptr: Int) {
        val taskId = call.id
        Objects.requireNonNull(DownloadCenter.getInstance())
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(CallbackRunnable(call, progress, ptr))
        } else {
            Objects.requireNonNull(call.listener)
        }
    }

    fun getHeaderValue(key: String): String? {
        val arrayList = this.target as ArrayList<String>
        // Names sit at even indices; the last match wins
        for (curr in arrayList.size - 2 downTo 0 step 2) {
            if (key.equals(arrayList[curr], ignoreCase = true)) {
                return arrayList[curr + 1]
            }
        }
        return null
    }

    fun snapshot(): Set<*> {
        // The copy view is returned while holding the set's lock, but the returned view is still
        // backed by the live set.
        synchronized(this.target as HashSet<*>) {
            return Collections.unmodifiableSet(this.target as HashSet<*>)
        }
    }

    fun getDocumentKeys(targetId: Int): ImmutableSortedSet<DocumentKey> {
        val result = (target as TargetStateProvider).getState()
        val resolution = result.limboResolutions.get(targetId) as LimboResolution?
        var base: ImmutableSortedSet<DocumentKey>
        // A limbo resolution that has received its document yields just that one key, and the
        // query views are not consulted.
        if (resolution != null && resolution.receivedDocument) {
            base = DocumentKey.EMPTY_KEY_SET.insert(resolution.key)
        } else {
            base = DocumentKey.EMPTY_KEY_SET
            val defined = result.queriesByTarget
            if (defined.containsKey(targetId)) {
                for (query in defined.get(targetId) as List<Query>) {
                    val queryViews = result.queryViewsByQuery
                    if (queryViews.containsKey(query)) {
                        var newValue = (queryViews.get(query) as QueryView).view.syncedDocuments
                        // Insert the smaller set into the larger one
                        if (base.map.size() >= newValue.map.size()) {
                            val smaller = newValue
                            newValue = base
                            base = smaller
                        }
                        for (key in base) {
                            newValue = newValue.insert(key)
                        }
                        base = newValue
                    }
                }
            }
        }
        return base
    }

    fun putValue(key: String, value: JsonValue): JsonValue? {
        return (this.target as LinkedHashMap<String, JsonValue>).put(key, value)
    }

    fun removeHeader(key: String) {
        var index = 0
        while (index < (this.target as ArrayList<String>).size) {
            if (key.equals((this.target as ArrayList<String>)[index], ignoreCase = true)) {
                (this.target as ArrayList<String>).removeAt(index)
                (this.target as ArrayList<String>).removeAt(index)
                // Stepping back two cancels the following step forward, so the pair that slid into
                // this slot is checked too; without it, adjacent duplicate names would leave one
                // behind.
                index -= 2
            }
            index += 2
        }
    }

    fun dispatchFailure(call: DownloadTask, stage: Int, e: IOException) {
        if (stage == 2) {
            val taskId = call.id
            Objects.toString(e)
        }
        Objects.requireNonNull(DownloadCenter.getInstance())
        // Callbacks go through the handler when the task asks for the UI thread, and are called
        // directly otherwise.
        if (call.autoCallbackToUiThread) {
            (this.target as Handler).post(FailureCallbackRunnable(call, stage, e, 0))
        } else {
            call.listener.onTaskFailed(call, stage, e)
        }
    }

    override fun onAdClicked(vungleInterstitial: BaseAd) {
        val vungleInterstitialAdapter = this.target as VungleInterstitialAdapter
        if (VungleInterstitialAdapter.j(vungleInterstitialAdapter) != null) {
            // A click is reported both as a click and as the ad being opened.
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdClicked(vungleInterstitialAdapter)
            VungleInterstitialAdapter.j(vungleInterstitialAdapter).onAdOpened(vungleInterstitialAdapter)
        }
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        fun buildOrderBy(f1: Index): ArrayList<Any?> {
            val arrayList = ArrayList<Any?>()
            for (field in f1.fieldsList as List<IndexField>) {
                val fieldPath = FieldPath.parse(field.getFieldPath())
                val valueMode = field.getValueModeCase()
                var kind = 2
                // Value mode case 2 gives kind 3; otherwise ascending order gives kind 1 and
                // anything else kind 2.
                if (com.google.ads.mediation.unity.e.a(valueMode, 2)) {
                    kind = 3
                } else if (field.getOrder() == IndexOrder.ASCENDING) {
                    kind = 1
                }
                arrayList.add(IndexSegment(kind, fieldPath))
            }
            return arrayList
        }
    }
}
