/*
 * Runs a real-time voice and video call: it checks settings, builds the network configuration,
 * joins and leaves a channel, and drives the network, voice, video and recording engines it
 * creates. Those engines report back to this one object, which turns their callbacks into calls on
 * the application's IRtcEventHandler, many of them posted to the main thread. A call moves through
 * the status field: stop, then connecting in joinChannel, then running once the network connect
 * succeeds. onConnectedServer and onCallEstablished then start sending, and leaveChannel goes
 * through stopping back to stop. Every native voice call is bracketed by ensureEngine and
 * releaseEngine, and dispose expects the channel to have been left.
 */
package com.netease.nrtc.engine.impl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.netease.nrtc.base.Trace;
import com.netease.nrtc.base.NativeLibLoader;
import com.netease.nrtc.base.PermissionChecker;
import com.netease.nrtc.base.VideoResolution;
import com.netease.nrtc.base.Preconditions;
import com.netease.nrtc.base.SdkVersionChecker;
import com.netease.nrtc.base.threading.ThreadChecker;
import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.IRtcEventHandler;
import com.netease.nrtc.engine.rawapi.RtcConfig;
import com.netease.nrtc.engine.rawapi.RtcParameters;
import com.netease.nrtc.engine.rawapi.RtcStatistic;
import com.netease.nrtc.net.NetEngineWrapper;
import com.netease.nrtc.net.Netlib;
import com.netease.nrtc.net.auth_result;
import com.netease.nrtc.net.net_config;
import com.netease.nrtc.net.rtc_parameter;
import com.netease.nrtc.net.user_info;
import com.netease.nrtc.rec.RecordEngine;
import com.netease.nrtc.rec.impl.RecEngine;
import com.netease.nrtc.sdk.common.AudioFrame;
import com.netease.nrtc.sdk.common.VideoFrame;
import com.netease.nrtc.sdk.common.statistics.VoiceStatRX;
import com.netease.nrtc.utility.NativeVersion;
import com.netease.nrtc.utility.OrientationListener;
import com.netease.nrtc.utility.MonsterMode;
import com.netease.nrtc.utility.AppInfo;
import com.netease.nrtc.utility.TurnOverride;
import com.netease.nrtc.utility.RotationUtil;
import com.netease.nrtc.utility.ReceiverUtil;
import com.netease.nrtc.utility.bitrate.BitrateController;
import com.netease.nrtc.utility.bitrate.BitrateRange;
import com.netease.nrtc.utility.network.NetworkMonitor;
import com.netease.nrtc.utility.network.NetworkMonitorListener;
import com.netease.nrtc.video.render.IVideoRender;
import com.netease.nrtc.video.RemoteVideoRegistry;
import com.netease.nrtc.video.engine.VideoEngineWrapper;
import com.netease.nrtc.video.engine.VideoCallback;
import com.netease.nrtc.video.engine.VideoFormat;
import com.netease.nrtc.video.engine.VideoResolutions;
import com.netease.nrtc.video.engine.VideoSettings;
import com.netease.nrtc.video.engine.ScreenResolutions;
import com.netease.nrtc.video.capture.camera.CameraUtil;
import com.netease.nrtc.video.channel.VideoChannel;
import com.netease.nrtc.video.codec.VideoCodecSupport;
import com.netease.nrtc.voice.VoiceEngineNative;
import com.netease.nrtc.voice.VoiceCallback;
import com.netease.nrtc.voice.VoiceEngineWrapper;
import com.netease.nrtc.voice.param.AudioParameter;
import com.netease.nrtc.voice.codec.AudioCodec;
import com.netease.nrtc.voice.codec.G711Codec;
import com.netease.nrtc.voice.codec.ILBCCodec;
import com.netease.nrtc.voice.codec.OpusCodec;
import com.netease.nrtc.voice.device.AudioEffects;
import com.netease.nrtc.voice.device.AudioInput;
import com.netease.nrtc.voice.device.manager.AudioDeviceManager;
import com.netease.nrtc.voice.device.manager.AudioDeviceManager.*;
import com.netease.nrtc.voice.device.manager.BluetoothManager;
import com.netease.nrtc.voice.device.manager.CallProximityManager;

import java.io.File;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements the public engine API and also the callback interfaces of the engines it owns. The
 * constructor passes this object to the network, voice and video wrappers and to SyncNotifier.
 * joinChannel registers it with the bitrate controller, prepareRecordDir with the record engine,
 * and onCallEstablished with the audio device manager. Its fields are therefore the shared state
 * read by both application calls and engine callbacks. Many public methods synchronize on the
 * instance, while several network callbacks such as onVideoData, onNotifyData and sendAudio do
 * not.
 */
public final class RtcEngineImpl extends IRtcEngine
        implements SyncNotifier.Listener, SessionListener, NetEngineWrapper.Callback,
        RecordEngine.Callback, RecordEngine.CompletionListener, BitrateController.ChangeListener,
        NetworkMonitorListener, VideoCallback, VoiceCallback, AudioDeviceManager.Listener {

	/**
	 * Loads the network library before the engine library, then compares the version code compiled
	 * into the Java layer with the one reported by the native build. A mismatch throws an Error
	 * rather than an exception, so ordinary exception handlers around construction will not catch
	 * it, and no engine is built on top of mismatched binaries.
	 */
	private static void loadNativeLibs() {
	    NativeLibLoader.load("nrtc_network");
	    NativeLibLoader.load("nrtc_engine");

		// check version
		if (IRtcEngine.versionCode() != NativeVersion.buildVersionCode()) {
			throw new Error("native lib version wrong!!!");
		} else {
			Log.d("RtcEngineImpl", "check nrtc_engine.so ok");
		}
	}

	/**
	 * Set by joinChannel and kept after leaveChannel. Most media methods dereference it without a
	 * check, so they are meant to run only after a join; setRole and setupLocalVideoCanvas are the
	 * ones that test it for null.
	 */
	private RtcConfig config;
	/**
	 * A fresh RtcStatistic is created at each join. deleteVoiceChannel fills its per-peer receive
	 * stats and leaveChannel adds traffic and send figures. getStatistic hands it out only while
	 * status is stopped.
	 */
	private RtcStatistic statistic;

	// engines
	private NetEngineWrapper netEngine;
	private VoiceEngineWrapper voiceEngine;
	private VideoEngineWrapper videoEngine;
	private RecordEngine recordEngine;

	// handler objects
	private Handler mainHandler;
	/**
	 * Cleared by dispose. Callbacks read it and test for null, including runnables already posted
	 * to the main thread that may run after dispose.
	 */
	private IRtcEventHandler eventHandler;

	// session
	private String logDir;
	/**
	 * The session settings from here down are written by setParameters and read back by
	 * readParameter. Most take effect only at the next joinChannel, through buildNetConfig or the
	 * start methods. The exceptions are the keys that setParameters pushes straight into a running
	 * engine.
	 */
	private boolean supportAudioRecord;
	private boolean supportVideoRecord;
	private boolean audioCallProximity;
	private boolean videoCropBeforeSend;
	private boolean videoRotateBeforeRender;
	private boolean defaultFrontCamera;
	/**
	 * Resolution index requested by the application. It is clamped against the device default
	 * before use, and during a call onChange overwrites it with the bitrate controller's video
	 * level, so a later read can differ from what was set.
	 */
	private int videoQuality;
	/**
	 * With multiMode on, the value 1 makes this user an audience member (see isAudience), and
	 * setRole treats 1 as host-to-audience. Any other value is handled as a host.
	 */
	private int role;
	private boolean multiMode;
	private boolean fpsReported;
    /**
     * Codec indexes negotiated in onCallEstablished from the rtc_parameter. audioCodecIndex
     * selects the send codec in startVoiceSend. videoCodecIndex is applied to every video channel
     * and gates registerRecordingUid.
     */
    private int videoCodecIndex;
    private int audioCodecIndex;
    /**
     * Elapsed-realtime milliseconds of the last key frame request sent to the peer, used to
     * throttle requestRemoteKeyFrame. Each join resets it to 0, so the first request of a call
     * passes the throttle.
     */
    private long lastKeyFrameRequest = 0L;
	private int defaultRotation;
	/**
	 * Extra rotation that the orientation listener adds to the sensor-derived angle before
	 * applying it to the video engine.
	 */
	private int rotationOffset;
	private boolean liveMode;
	private String liveUrl;
    private int pipMode;
	private int osCategory;
	private float mixingVolume;
    private boolean audioHighQuality = false;
    private boolean muteLocalAudio;
    private boolean dtxEnabled;
	private boolean liveRecord;
	/**
	 * Raw setting from key_video_capture_orientation. setParameters converts it through
	 * RotationUtil.rotationFor and passes the result to the capturer at once.
	 */
	private int captureOrientation;

	/**
	 * True from the first onCallEstablished of a call until leaveChannel. It keeps the media data
	 * callbacks and notifySync idle outside a call, and a second onCallEstablished while it is set
	 * is treated as a reconnect and ignored.
	 */
	private boolean inCall;
	/**
	 * Once the record engine has started, prepareRecordDir returns true at once and every later
	 * recording goes to the same directory; no code in this class sets it back to false.
	 */
	private boolean localRecordStarted;
	/**
	 * Audio and video parameter codes announced to the network library in buildNetConfig.
	 * audioParameter depends on multiMode and the video code is fixed at 5.
	 */
	private int audioParameter;
	private int videoParameter;
	/**
	 * Index of the resolution used to encode. joinChannel sets it to the device default clamped by
	 * videoQuality, and onCallEstablished lowers it to the peer's maximum.
	 */
	private int encodeResolution;
	/**
	 * Highest decode resolution index offered in net_config. joinChannel raises it to at least
	 * encodeResolution, so the offer never falls below what this side sends.
	 */
	private int videoResolution;
	/**
	 * Peer's maximum decode index from onCallEstablished. It is 11 until then, and it caps the
	 * format chosen when key_video_quality changes while capturing.
	 */
	private int maxResolutionIndex;
	/**
	 * Starts at -1, which no computed angle (0 to 359) can equal, so the first sensor reading is
	 * always applied.
	 */
	private int orientation = -1;

	/**
	 * Keyed by uid. It holds each remote peer and also the local user, whom onCallEstablished
	 * stores with the negotiated protocol version. That is why the loops skip config.userId and
	 * why startVoiceSend and startVideoSend look up the local entry here. A concurrent map, since
	 * unsynchronized callbacks such as onNotifyData read it.
	 */
	private Map<Long, Peer> remoteUsers;
    /**
     * Users reported by onUserJoin before the call is established. onCallEstablished replays and
     * clears them, and joinChannel clears them too.
     */
    private Map<Long, user_info> pendingUsers = new HashMap<Long, user_info>();
	/**
	 * Peer screen size looked up in onCallEstablished and handed to the local capturer as its
	 * decode resolution. It is set to null for protocol versions below 10 or native builds older
	 * than 1011.
	 */
	private VideoResolution remoteResolution;
    /**
     * Last quality value from onNetChange. It lengthens the minimum gap between key frame
     * requests.
     */
    private int netQualityLevel = 0;

	// wake locks
	private PowerManager.WakeLock wakeLock;
	/**
	 * Both locks are created non-reference-counted, so a single release frees them however many
	 * acquire calls ran before.
	 */
	private WifiManager.WifiLock wifiLock;

	// status sync notifier
	private SyncNotifier syncNotifier = null;

	// AudioDeviceManager
	private AudioDeviceManager audioDeviceManager;

	// device orientation listener
	private OrientationListener orientationListener;

	// status
	private AtomicInteger status = new AtomicInteger(KStop);

	// state flags
	private AtomicBoolean connecting = new AtomicBoolean(false);
	/**
	 * joinChannel sets connecting only after a successful connect, and updateReconnecting sets
	 * reconnecting from the network engine's verdict. onConnectedServer consumes whichever is set
	 * and drops results when neither is. leaveChannel clears both, so a result arriving after
	 * leaving is ignored.
	 */
	private AtomicBoolean reconnecting = new AtomicBoolean(false);

    // lock flags
    private final Object liveLock = new Object();
    /**
     * Guarded by liveLock. It is true from a successful startLiveStream request until
     * onStartLiveResult or onStopLiveResult arrives. While it is true, live URL changes, further
     * start requests and stop requests are all refused.
     */
    private boolean liveStarting = false;

    /**
     * Checks its arguments and API level 16, loads native code, configures tracing, sets session
     * defaults, then creates and initialises the engines in that order. If the network engine
     * fails to init or the voice engine cannot be created, a RuntimeException is thrown and no
     * engine is returned. The Wi-Fi and wake locks are acquired here and held until dispose.
     */
    public RtcEngineImpl(Context context, IRtcEventHandler callback, String logDir) {
		Preconditions.checkNotNull(context, "create rtc engine error [context is null]");
		Preconditions.checkNotNull(callback, "create rtc engine error [callback is null]");
		Preconditions.checkNotNull(logDir, "create rtc engine error [log dir is null]");

		if (!SdkVersionChecker.isAtLeast(16)) {
			throw new IllegalStateException(String.valueOf("Rtc require sdk level 16!"));
		}

        Context applicationContext = context.getApplicationContext();
        long startTime = SystemClock.elapsedRealtime();
        // The application context and start time go into a static holder, which the static helpers
        // in this class such as logHostInfo, checkPermissions and updateWakeLocks read; a second
        // engine instance overwrites them.
        AppContextHolder.appContext = applicationContext;
        AppContextHolder.startTime = startTime;

        // load native libs
        loadNativeLibs();

		// init handler and callback
        mainHandler = new Handler(Looper.getMainLooper());
        this.eventHandler = callback;

        // setup log
        this.logDir = logDir;
        Trace.init();
        // The string comparison is constant false, so this reduces to verbose tracing only when
        // the app is debuggable and verbose logging is enabled, and info level in every other
        // case. buildNetConfig applies the same rule to the network log level.
        Trace.setTraceFilter((!AppInfo.isDebuggable(AppContextHolder.appContext) && !"rel".equals("dev")
                || !AppInfo.isVerboseLogEnabled(AppContextHolder.appContext) ? Trace.Level.kTraceInfo
                : Trace.Level.kTraceVerbose).level);
        // An empty logDir (null was rejected above) means no trace file. Otherwise the directory
        // is created when missing and the trace goes to nrtc_engine.log inside it.
        if (!TextUtils.isEmpty(this.logDir)) {
            File dir = new File(this.logDir);
            if (!dir.exists()) {
				// noinspection ResultOfMethodCallIgnored
				dir.mkdirs();
			}

            String traceFile = (new File(this.logDir, "nrtc_engine.log")).getAbsolutePath();
            Trace.setTraceFile(traceFile, false);
        }

        // Missing permissions are only logged; construction continues either way.
        checkPermissions();
        // log sdk info
		Trace.info("RtcEngineImpl",
				"SDK:ver:" + versionName() + "." + versionCode() +
						",rev:" + buildRevision() +
						",branch:" + buildBranch() +
						",date:" + buildDate() +
						",server:" + serverEnv() +
						",host:" + buildHost() +
						",type:" + buildType());

        // log host and device
        logHostInfo();

        // init session
        this.supportAudioRecord = false;
        this.supportVideoRecord = false;
        this.audioCallProximity = true;
        this.videoCropBeforeSend = true;
        this.videoRotateBeforeRender = true;
        this.defaultFrontCamera = true;
        this.videoQuality = 0;
        this.role = 1;
        this.multiMode = false;
        this.fpsReported = false;
        this.defaultRotation = 0;
        this.rotationOffset = 0;
        this.liveMode = false;
        this.liveUrl = null;
        // Capture frame rate in frames per second, used by startVideoPreview, startVideoSend and
        // refreshVideoBitrate. key_video_frame_rate overrides it.
        this.frameRate = 15;
        this.pipMode = 0;
        this.osCategory = 1;
        this.mixingVolume = 0.2f;
        this.audioHighQuality = false;
        this.muteLocalVideo = false;
        this.muteLocalAudio = false;
        this.dtxEnabled = true;
        this.liveRecord = false;
        this.captureOrientation = 0;
        this.remoteResolution = null;
        this.maxResolutionIndex = 11;
        this.inCall = false;
		this.remoteUsers = new ConcurrentHashMap<>();

        // init hardware codec support
        VideoSettings.hardwareDecode = new AtomicBoolean(false);
        VideoSettings.hardwareEncode = new AtomicBoolean(false);
        // The two hardware flags above are static on VideoSettings and are replaced with fresh
        // false values, so creating an engine drops any forced-hardware choice made earlier. After
        // that the device's codec support is probed and loaded.
        VideoCodecSupport.init();
        VideoCodecSupport.loadCodecs();

		// create net engine
        netEngine = new NetEngineWrapper(this);

		// create voice engine
		voiceEngine = new VoiceEngineWrapper(AppContextHolder.appContext, this, this);

		// create video engine
		videoEngine = new VideoEngineWrapper(AppContextHolder.appContext, this, this);

		// create record engine
        recordEngine = new RecEngine();

        // init net engine
        boolean ok;
        // Both the network init and the voice engine creation (ensureEngine with true) must
        // succeed. Either failure throws before the notifier, monitor, wake locks or listeners
        // below are set up.
        ok = netEngine.init();
        if (!Preconditions.check(ok, TAG, "net#init")) {
            throw new RuntimeException("net engine init error");
        }

		// init voice engine
		ok = voiceEngine.nativeEngine.ensureEngine(true);
		if (!Preconditions.check(ok, TAG, "voe#create")) {
			throw new RuntimeException("voe create error");
		}

        // init video engine
        if (videoEngine != null) {
        	Preconditions.check(true, TAG, "vie#create");
        }

        // init notifier
        syncNotifier = new SyncNotifier(this);

        // init network monitor
        if (NetworkMonitor.instance == null) {
            // NetworkMonitor is a static singleton, built by the first engine and reused by later
            // ones. Each engine adds itself as a listener here and dispose removes it again.
            NetworkMonitor.instance = new NetworkMonitor(context);
        }
        NetworkMonitor.addListener(this);

        // acquire wake lock
        updateWakeLocks(true);

		// init audio device manager
		audioDeviceManager = new AudioDeviceManager(AppContextHolder.appContext);

        // init orientation listener
        orientationListener = new OrientationListener(context, mainHandler) {
            @Override
            public final void onOrientationChanged(int rotation) {
                // Maps the display rotation code 1, 2 or 3 to 270, 180 or 90 degrees, and any
                // other code to 0. The configured offset is then added.
                int value = 0;
                switch (rotation) {
                    case 1:
                        value = 270;
                        break;
                    case 2:
                        value = 180;
                        break;
                    case 3:
                        value = 90;
                        break;
                    default:
                        break;
                }

                // The offset is converted by RotationUtil.rotationFor and the sum wrapped into 0
                // to 359. For example, code 1 with an offset that converts to 180 gives (270 +
                // 180) % 360 = 90. Only a changed angle is stored and pushed to the video engine.
                int applied = (value + RotationUtil.rotationFor(rotationOffset)) % 360;
                if (applied == orientation) return;
                orientation = applied;
                Trace.info(TAG, "orientationChanged -> " + orientation);
                if (videoEngine != null) {
                    videoEngine.setOrientation(orientation);
                }
            }
        };

		// init turn list override
		TurnOverride override = TurnOverride.getInstance();
		// The turn override preference is read once, at construction. buildNetConfig later
		// replaces the caller's turn list with the override address when it is enabled and not
		// empty.
		override.enabled = override.applyPreference(TurnOverride.readPreference(AppContextHolder.appContext));
    }

	/**
	 * Only logs. Missing permissions never stop construction, and blank entries in the returned
	 * list are skipped.
	 */
	private static void checkPermissions() {
		List<String> missingPermissions = PermissionChecker.missingPermissions(AppContextHolder.appContext);
		if(missingPermissions.isEmpty()) {
            Trace.info(TAG, "permission is OK");
        } else {
            for (String p : missingPermissions) {
                if(!TextUtils.isEmpty(p)){
                    Trace.error(TAG, "permission miss : " + p);
                }
            }
		}
	}

	/**
	 * Without the Wi-Fi permission it returns before touching either lock, so the partial wake
	 * lock is skipped too. Enabling and disabling are symmetric: each lock is released only if
	 * held and then nulled.
	 */
	private void updateWakeLocks(boolean enable) {
		if (!PermissionChecker.hasWifiPermission(AppContextHolder.appContext)) return;

		Trace.info(TAG, (enable ? "acquire" : "release") + " high performance wifi lock");
		if (enable) {
			WifiManager wifiManager = (WifiManager) AppContextHolder.appContext.getSystemService(Context.WIFI_SERVICE);
			// Each enable creates a new high-performance Wi-Fi lock. It is acquired only when
			// Wi-Fi is obtaining an address or already connected, so on mobile data it stays
			// unheld and the later release skips it.
			wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "nrtc.voip.wifilock");
			wifiLock.setReferenceCounted(false);
			if (!wifiLock.isHeld()) {
				WifiInfo info = wifiManager.getConnectionInfo();
				if (info != null) {
					NetworkInfo.DetailedState nds = WifiInfo.getDetailedStateOf(info.getSupplicantState());
					if (nds == NetworkInfo.DetailedState.OBTAINING_IPADDR ||
							nds == NetworkInfo.DetailedState.CONNECTED) {
						wifiLock.acquire();
					}
				}
			}
		} else {
			if (wifiLock != null && wifiLock.isHeld()) {
				wifiLock.release();
				wifiLock = null;
			}
		}

		Trace.info(TAG, (enable ? "acquire" : "release") + " partial wake lock");
		if (enable) {
			PowerManager powerManager = (PowerManager) AppContextHolder.appContext.getSystemService(Context.POWER_SERVICE);
			// Unlike the Wi-Fi lock, the partial wake lock is created only when none exists. After
			// a release it is nulled, so the next enable builds a new one.
			if (wakeLock == null) {
				wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "nrtc.voip.wakelock");
				wakeLock.setReferenceCounted(false);
			}
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else {
			if (wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}

	/**
	 * Logs the host app's package, version, build number, target SDK, debuggable flag and
	 * large-heap flag, then the device maker, model, API level and ABIs. Any exception, for
	 * example from the package lookup, collapses the output to one Unknown line.
	 */
	@SuppressLint("NewApi")
	private static void logHostInfo() {
		try {
			PackageManager manager = AppContextHolder.appContext.getPackageManager();
			String packageName = AppContextHolder.appContext.getPackageName();
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			String pn = info.packageName;
			String pv = info.versionName;
			int pbv = info.versionCode;
			int sdk = info.applicationInfo.targetSdkVersion;

			String[] abis;
			// From API 21 all supported ABIs are listed; older devices report only the primary
			// CPU_ABI.
			if (SdkVersionChecker.isAtLeast(21)) {
				abis = Build.SUPPORTED_ABIS;
			} else {
				// noinspection deprecation
				abis = new String[]{Build.CPU_ABI};
			}

			StringBuilder abiList = new StringBuilder();
			abiList.append("SUPPORTED_ABIS:[").append(" ");
			if (abis != null) {
				for (String abi : abis) {
					abiList.append(abi).append(" ");
				}
			}
			abiList.append("]");

			String hostApp = "Host App->{"
					+ "[" + pn + "]"
					+ "#version:" + pv
					+ "#build:" + pbv
					+ "#targetSdkVer:" + sdk
					+ "#debuggable:" + AppInfo.isDebuggable(AppContextHolder.appContext)
					+ "#largeheap:";
			Context appContext = AppContextHolder.appContext;
			Preconditions.requireNonNull(appContext);
			Trace.info(TAG, hostApp
					+ ((appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) + "}");
			Trace.info(TAG, "Host Device->{"
					+ "MANUFACTURER:" + android.os.Build.MANUFACTURER
					+ "#MODEL:" + android.os.Build.MODEL
					+ "#VERSION.SDK_INT:" + android.os.Build.VERSION.SDK_INT
					+ "#" + abiList.toString()
					+ "}");
		} catch (Exception e) {
			Trace.info(TAG, "Host -> {Unknown}");
		}
	}

	/**
	 * Audience status only exists in multi mode; in a one-to-one call role is ignored and this is
	 * false.
	 */
	private boolean isAudience() {
		return multiMode && role == 1;
	}

	/**
	 * With null keys it reads the fixed list below; otherwise it reads the caller's keys. A key
	 * whose readParameter value is null, including an unknown key, is left out of the result.
	 * key_video_max_bitrate is not in the default list, so it is returned only when asked for
	 * explicitly.
	 */
	@Override
    public final RtcParameters getParameters(final RtcParameters keys) {
        synchronized (this) {
            RtcParameters params = new RtcParameters();

            List<String> keyList = new ArrayList<>();
            if (keys == null) {
                keyList.add("key_video_encoder_mode");
                keyList.add("key_video_decoder_mode");
                keyList.add("key_video_supported_hw_decoder");
                keyList.add("key_video_supported_hw_encoder");
                keyList.add("key_video_mute_local_stream");
                keyList.add("key_video_quality");
                keyList.add("key_video_crop_before_send");
				keyList.add("key_video_rotate_before_rending");
                keyList.add("key_video_default_front_camera");
                keyList.add("key_video_fps_reported");
                keyList.add("key_audio_call_proximity");
                keyList.add("key_audio_mute_local_stream");
				keyList.add("key_audio_effect_acoustic_echo_canceler");
				keyList.add("key_audio_effect_noise_suppressor");
                keyList.add("key_session_multi_mode_user_role");
				keyList.add("key_session_multi_mode");
                keyList.add("key_server_audio_record");
                keyList.add("key_server_video_record");
                keyList.add("key_device_default_rotation");
                keyList.add("key_device_rotation_fixed_offset");
                keyList.add("key_session_live_mode");
                keyList.add("key_session_live_url");
                keyList.add("key_video_frame_rate");
                keyList.add("key_monster_mode");
                keyList.add("key_monster_supported");
                keyList.add("key_video_system_preview");
                keyList.add("key_video_frame_filter");
                keyList.add("key_audio_frame_filter");
                keyList.add("key_audio_report_speaker");
                keyList.add("key_session_live_pip_mode");
				keyList.add("key_os_category");
				keyList.add("key_audio_mixing_stream_volume");
                keyList.add("key_audio_high_quality");
                keyList.add("key_audio_dtx_enable");
				keyList.add("key_server_live_record");
				keyList.add("key_video_capture_orientation");
            } else {
                keyList.addAll(keys.keys());
            }

            for (String key : keyList) {
                if (readParameter(key) != null) {
                    params.setObject(key, readParameter(key));
                }
            }
            return params;
        }
    }

    /**
     * Copies the keys and values first. While the engine is running, it rejects the whole set with
     * IllegalArgumentException if any key cannot change at runtime, before any value is applied.
     * Null values are logged and skipped, and unknown keys only log an error. Values are cast to
     * the type each key expects, so a wrongly typed value throws ClassCastException part-way
     * through, after the keys before it were already applied.
     */
    @Override
	public final synchronized void setParameters(final RtcParameters params) {
		Preconditions.checkArgument(params != null, "RtcParameters is null");

        Set<String> keys = params.keys();
        if (keys.size() == 0) return;

        String[] keyArray = new String[keys.size()];
        Object[] values = new Object[keys.size()];
        int i = 0;
		for (String key : keys) {
			keyArray[i] = key;
			values[i] = params.getObject(keyArray[i]);
			i++;
		}

		if (status.get() == KRunning) {
			for (String key : keyArray) {
				if (!RtcParameters.supportRuntime(key)) {
					throw new IllegalArgumentException("Rtc Engine is running, param unsupported runtime");
				}
			}
		}

		for (int j = 0; j < keyArray.length; j++) {
			String key = keyArray[j];
			Object value = values[j];
			Trace.info(TAG, "set parameter: [" + key.toUpperCase() + ", " + value + "]");
            if (value == null) {
                Trace.info(TAG, "ignore parameter: [" + key.toUpperCase() + "]");
                continue;
            }
			switch (key) {
                // video codec encode params
                case "key_video_encoder_mode":
                    // Auto and software both clear the forced-hardware flag; auto and hardware
                    // both allow hardware encoding. readParameter rebuilds the mode from the same
                    // two flags. An unrecognised string changes neither flag but still falls
                    // through to the refresh below.
                    String encode = (String) values[j];
					switch (encode) {
						case "media_codec_auto":
                            VideoSettings.hardwareEncode.set(false);
                            VideoSettings.setEncodeHardware(true);
							break;
                        case "media_codec_software":
                            VideoSettings.hardwareEncode.set(false);
                            VideoSettings.setEncodeHardware(false);
							break;
                        case "media_codec_hardware":
                            VideoSettings.hardwareEncode.set(true);
                            VideoSettings.setEncodeHardware(true);
							break;
					}

					// In a running call the encoder (true) or decoder (false) is rebuilt, so the
					// new mode applies without rejoining.
					if (status.get() == KRunning) {
                        videoEngine.refreshCodec(true);
					}

					break;
                case "key_video_decoder_mode":
					String decode = (String) values[j];
					switch (decode) {
						case "media_codec_auto":
                            VideoSettings.hardwareDecode.set(false);
                            VideoSettings.setDecodeHardware(true);
							break;
						case "media_codec_software":
                            VideoSettings.hardwareDecode.set(false);
                            VideoSettings.setDecodeHardware(false);
							break;
						case "media_codec_hardware":
                            VideoSettings.hardwareDecode.set(true);
                            VideoSettings.setDecodeHardware(true);
							break;
					}

					if (status.get() == KRunning) {
                        videoEngine.refreshCodec(false);
					}

					break;
                // session params
                case "key_server_audio_record":
                    supportAudioRecord = (Boolean) values[j];
                    break;
                case "key_server_video_record":
                    supportVideoRecord = (Boolean) values[j];
                    break;
                case "key_audio_call_proximity":
                    audioCallProximity = (Boolean) values[j];
                    break;
                case "key_video_quality":
                    videoQuality = (Integer) values[j];
					// While the camera is capturing, the new quality is applied at once. The index
					// is clamped to the device default and to the peer maximum, and the current
					// fps is kept. When not capturing, the value waits for the next preview start.
					if (videoEngine.localVideo.isCapturing()) {
						// reset preset format
						int maxIndex = VideoSettings.defaultResolutionIndex(AppContextHolder.appContext, multiMode);
						int index = VideoSettings.clampResolutionIndex(videoQuality, maxIndex);

						VideoFormat format = VideoResolutions.formatOf(Math.min(maxResolutionIndex, index));
						VideoFormat current = videoEngine.localVideo.currentFormat();
						videoEngine.setCaptureFormat(format.width, format.height, current.fps);
					}
                    break;
                case "key_video_crop_before_send":
                    videoCropBeforeSend = (Boolean) values[j];
                    if (status.get() == KRunning) {
                        videoEngine.setCropBeforeSend(videoCropBeforeSend);
                    }
                    break;
				case "key_video_rotate_before_rending":
					videoRotateBeforeRender = (Boolean) values[j];
					if (status.get() == KRunning) {
						videoEngine.setRotateBeforeRender(videoRotateBeforeRender);
					}
					break;
                case "key_video_default_front_camera":
                    defaultFrontCamera = (Boolean) values[j];
                    break;
                case "key_audio_mute_local_stream":
                    muteLocalAudio = (Boolean) values[j];
                    break;
                case "key_video_mute_local_stream":
                    muteLocalVideo = (Boolean) values[j];
                    break;
                case "key_session_multi_mode_user_role":
                	role = (Integer) values[j];
                	break;
                case "key_session_multi_mode":
                    multiMode = (Boolean) values[j];
                    break;
                case "key_video_fps_reported":
                    fpsReported = (Boolean) values[j];
                    break;
                // The cap is not stored in this class; readParameter reads it back from the
                // bitrate controller's computed range, which may differ from the value set here.
                case "key_video_max_bitrate":
					BitrateController.getInstance().setVideoMaxBitrate(((Integer) values[j]).intValue());
                    break;
				case "key_audio_effect_acoustic_echo_canceler":
					// Disable turns echo cancellation off. The two priority modes both enable it
					// and choose whether the SDK's implementation takes priority (sdk mode) or the
					// platform's (platform mode). The noise suppressor case below follows the same
					// pattern.
					String aecMode = (String) values[j];
					switch (aecMode) {
						case "audio_effect_mode_disable":
							AudioEffects.setAecEnabled(false);
							break;
						case "audio_effect_mode_platform_builtin_priority":
							AudioEffects.setAecEnabled(true);
							AudioEffects.setAecSdkPriority(false);
							break;
						case "audio_effect_mode_sdk_builtin_priority":
							AudioEffects.setAecEnabled(true);
							AudioEffects.setAecSdkPriority(true);
							break;
					}
					break;
				case "key_audio_effect_noise_suppressor":
					String nsMode = (String) values[j];
					switch (nsMode) {
						case "audio_effect_mode_disable":
							AudioEffects.setNsEnabled(false);
							break;
						case "audio_effect_mode_platform_builtin_priority":
							AudioEffects.setNsEnabled(true);
							AudioEffects.setNsSdkPriority(false);
							break;
						case "audio_effect_mode_sdk_builtin_priority":
							AudioEffects.setNsEnabled(true);
							AudioEffects.setNsSdkPriority(true);
							break;
					}
					break;
                case "key_device_default_rotation":
                    defaultRotation = (Integer) values[j];
                    break;
                case "key_device_rotation_fixed_offset":
                    rotationOffset = (Integer) values[j];
                    break;
                case "key_session_live_mode":
                    liveMode = (Boolean) values[j];
                    break;
                case "key_session_live_url":
                    // While a live start is pending the new URL is dropped. The break exits this
                    // switch case, so liveUrl keeps its old value. Otherwise the URL is stored
                    // and, in a running call, pushed to the network library only when the net
                    // state is 1 or 4; in other states it waits for the next buildNetConfig.
                    String newUrl = (String) values[j];
                    synchronized (liveLock) {
                        if (liveStarting) {
                            Trace.info(TAG, "ignore update live url");
                            break;
                        }
                    }

                    liveUrl = newUrl;
                    if (status.get() == KRunning) {
                        NetEngineWrapper net = netEngine;
                        String url = liveUrl;
                        if (net.state.get() != 4 && net.state.get() != 1) {
                            break;
                        }
                        Netlib.setLiveUrl(url);
                    }
                    break;
                case "key_video_frame_rate":
                    frameRate = (Integer) values[j];
                    break;
                case "key_monster_mode":
                    MonsterMode.setEnabled(((Boolean) values[j]).booleanValue());
                    break;
                case "key_video_preview_display":
                    videoEngine.localVideo.setPreviewDisplay((SurfaceView) values[j]);
                    break;
                case "key_video_frame_filter":
                    videoEngine.localVideo.setFrameFilter((Boolean) values[j]);
                    break;
                case "key_audio_frame_filter": {
                    boolean filter = (Boolean) values[j];
                    Trace.info("VoiceEngine_J", "frame filter -> " + filter);
                    voiceEngine.frameFilter.set(filter);
                    break;
                }
                case "key_audio_report_speaker": {
                    // Voice settings such as this one are pushed to the native engine right away
                    // when it can be reached. The ensureEngine call is paired with releaseEngine
                    // even when it fails, as everywhere in this class.
                    VoiceEngineWrapper voice = voiceEngine;
                    boolean report = (Boolean) values[j];
                    if (voice.nativeEngine.ensureEngine(false)) {
                        VoiceEngineNative engine = voice.nativeEngine;
                        engine.setReportSpeaker(engine.nativeHandle, report);
                    }
                    voice.nativeEngine.releaseEngine();
                    break;
                }
                case "key_session_live_pip_mode":
                    pipMode = (Integer) values[j];
                    break;
				case "key_os_category": {
					osCategory = (Integer) values[j];
					VoiceEngineWrapper voice = voiceEngine;
					if (voice.nativeEngine.ensureEngine(false)) {
						VoiceEngineNative engine = voice.nativeEngine;
						engine.setOsCategory(engine.nativeHandle, osCategory);
					}
					voice.nativeEngine.releaseEngine();
					break;
				}
				case "key_audio_mixing_stream_volume": {
					mixingVolume = (Float) values[j];
					// The stored value is clamped to 0 to 1, and the engine gets it rounded to one
					// decimal. For example, 0.26 is sent as Math.round(2.6) / 10 = 0.3, while
					// mixingVolume keeps 0.26. startAudioMixing, by contrast, stores the rounded
					// value.
					if (mixingVolume < 0) mixingVolume = 0;
					if (mixingVolume > 1) mixingVolume = 1;
					VoiceEngineWrapper voice = voiceEngine;
					float volume = Math.round(mixingVolume * 10) / 10f;
					if (voice.nativeEngine.ensureEngine(false)) {
						VoiceEngineNative engine = voice.nativeEngine;
						engine.setMixingStreamVolume(engine.nativeHandle, volume);
					}
					voice.nativeEngine.releaseEngine();
                    break;
				}
                case "key_audio_high_quality":
                    audioHighQuality = (Boolean) values[j];
                    break;
                case "key_audio_dtx_enable": {
                    dtxEnabled = (Boolean) values[j];
                    VoiceEngineWrapper voice = voiceEngine;
                    if (voice.nativeEngine.ensureEngine(false)) {
                        VoiceEngineNative engine = voice.nativeEngine;
                        engine.setDtx(engine.nativeHandle, dtxEnabled);
                    }
                    voice.nativeEngine.releaseEngine();
                    break;
                }
				case "key_server_live_record":
					liveRecord = (Boolean) values[j];
					break;
				case "key_video_capture_orientation":
					captureOrientation = (Integer) values[j];
					// Converted to a rotation and applied to the capturer immediately, whether or
					// not a call is running.
					int rotation = RotationUtil.rotationFor(captureOrientation);
					videoEngine.localVideo.setCaptureRotation(rotation);
					break;
				default:
					// Unknown keys are only logged, so a misspelt key is silently ignored apart
					// from the error trace.
					Trace.error(TAG, "set parameter [" + key.toUpperCase() + "] unsupported!");
					break;
            }
        }
    }

    /**
     * Answers one key, preferring live engine state when it exists and falling back to the stored
     * setting. Unknown keys log an error and give null, which getParameters drops.
     */
    private Object readParameter(String key) {
        switch (key) {
            case "key_video_encoder_mode":
				// While running, it reports what the capturer actually uses, so auto resolves to
				// hardware or software. When stopped, it reports the configured mode, downgraded
				// to software when the device lacks hardware support, or lacks auto support for a
				// non-forced mode.
				if (status.get() == KRunning) {
					return videoEngine.localVideo.isHardwareEncoder() ? "media_codec_hardware" : "media_codec_software";
				} else {
					if (VideoCodecSupport.isHardwareEncodeSupported()) {
						if (VideoSettings.hardwareEncode.get()) {
							return "media_codec_hardware";
						} else if (VideoCodecSupport.isAutoEncodeSupported()) {
							return "media_codec_auto";
						} else {
							return "media_codec_software";
						}
					} else {
						return "media_codec_software";
					}
				}
            case "key_video_decoder_mode":
				// In a running one-to-one call, it reports the decoder of the first uid that is
				// not the local user; if there is none, uid 0 is queried. Multi mode and a stopped
				// engine report the configured mode instead.
				if (status.get() == KRunning && !multiMode) {
					VideoEngineWrapper video = videoEngine;
					long remoteUid = 0;
					for (long uid : remoteUsers.keySet()) {
						if (uid == config.userId) continue;
						remoteUid = uid;
						break;
					}
					return video.remoteVideo.isHardwareDecoder(remoteUid) ? "media_codec_hardware" : "media_codec_software";
				} else {
					if (VideoCodecSupport.isHardwareDecodeSupported()) {
						if (VideoSettings.hardwareDecode.get()) {
							return "media_codec_hardware";
						} else if (VideoCodecSupport.isAutoDecodeSupported()) {
							return "media_codec_auto";
						} else {
							return "media_codec_software";
						}
					} else {
						return "media_codec_software";
					}
				}
            case "key_video_supported_hw_decoder":
                return VideoCodecSupport.isHardwareDecodeSupported();
			case "key_video_supported_hw_encoder":
                return VideoCodecSupport.isHardwareEncodeSupported();
            case "key_audio_mute_local_stream":
                return muteLocalAudio;
            case "key_video_mute_local_stream":
                return muteLocalVideo;
            case "key_audio_call_proximity":
                return audioCallProximity;
            case "key_video_quality":
				// While capturing, the index is derived from the preferred capture size, so it can
				// differ from the value last set. The frame rate key below works the same way with
				// the preferred fps.
				VideoFormat preferred = videoEngine.localVideo.preferredFormat();
				return videoEngine.localVideo.isCapturing() ? VideoSettings.resolutionIndexOf(preferred.width, preferred.height) : videoQuality;
			case "key_video_frame_rate":
				VideoFormat preferred1 = videoEngine.localVideo.preferredFormat();
				return videoEngine.localVideo.isCapturing() ? preferred1.fps : frameRate;
            case "key_session_multi_mode_user_role":
                return role;
			case "key_session_multi_mode":
				return multiMode;
			case "key_video_fps_reported":
                return fpsReported;
            case "key_video_crop_before_send":
                return videoCropBeforeSend;
			case "key_video_rotate_before_rending":
				return videoRotateBeforeRender;
            case "key_video_default_front_camera":
                return defaultFrontCamera;
			case "key_audio_effect_acoustic_echo_canceler":
				if (AudioEffects.isAecAvailable()) {
					if (AudioEffects.isAecSdkPriority()) {
						return "audio_effect_mode_sdk_builtin_priority";
					} else {
						return "audio_effect_mode_platform_builtin_priority";
					}
				} else {
					return "audio_effect_mode_disable";
				}
			case "key_audio_effect_noise_suppressor":
				if (AudioEffects.isNsAvailable()) {
					if (AudioEffects.isNsSdkPriority()) {
						return "audio_effect_mode_sdk_builtin_priority";
					} else {
						return "audio_effect_mode_platform_builtin_priority";
					}
				} else {
					return "audio_effect_mode_disable";
				}
            case "key_server_audio_record":
                return supportAudioRecord;
            case "key_server_video_record":
                return supportVideoRecord;
            case "key_device_default_rotation":
                return defaultRotation;
            case "key_device_rotation_fixed_offset":
                return rotationOffset;
            case "key_video_max_bitrate":
                // Read from the bitrate controller's computed target range rather than from a
                // stored setting.
                return BitrateController.getInstance().computeTargetBitrate().max;
            case "key_session_live_mode":
                return isLiveMode();
            case "key_session_live_url":
                return liveUrl;
            case "key_monster_mode":
                return MonsterMode.isEnabled();
            case "key_monster_supported":
                return MonsterMode.isSupported();
            case "key_video_system_preview":
                return MonsterMode.getFlag(7L);
            case "key_video_frame_filter":
                return videoEngine.localVideo.isFrameFilter();
            case "key_audio_frame_filter":
                return voiceEngine.frameFilter.get();
            case "key_audio_report_speaker": {
                boolean enabled = false;
                VoiceEngineWrapper voice = voiceEngine;
                if (voice.nativeEngine.ensureEngine(false)) {
                    VoiceEngineNative engine = voice.nativeEngine;
                    enabled = engine.isReportSpeakerEnabled(engine.nativeHandle);
                }
                voice.nativeEngine.releaseEngine();
                return enabled;
            }
            case "key_session_live_pip_mode":
                return pipMode;
			case "key_os_category":
				return osCategory;
			case "key_audio_mixing_stream_volume":
				return mixingVolume;
            case "key_audio_high_quality":
                return audioHighQuality;
            case "key_audio_dtx_enable":
                return dtxEnabled;
			case "key_server_live_record":
				return liveRecord;
			case "key_video_capture_orientation":
				return captureOrientation;
            default:
				Trace.error(TAG, "get parameter [" + key.toUpperCase() + "] unsupported!");
				return null;
        }
    }

    /**
     * Stops the voice sender, releases the native voice engine and every remote video channel and
     * renderer, then the notifier, audio device manager, monitor listener, bitrate controller and
     * wake locks. After that the references are nulled, so later calls that reach them throw
     * NullPointerException. The network release result is checked only at the end, so everything
     * else is freed before the IllegalStateException for a channel that was not left.
     */
    @Override
    public final void dispose() {
        synchronized (this) {
			Trace.info(TAG, "dispose");
            // check net engine
            boolean released = netEngine.release();

			// release voice engine
			VoiceEngineWrapper voice = voiceEngine;
			Trace.info("VoiceEngine_J", "dispose start");
			if (voice.sender != null) {
				voice.sender.stop();
			}
			voice.nativeEngine.releaseEngine();
			Trace.info("VoiceEngine_J", "dispose done");

			// release video engine
            VideoEngineWrapper video = videoEngine;
            Trace.info("VideoEngine2_J", "vie2 dispose start");
            video.localVideo.dispose();
            RemoteVideoRegistry remote = video.remoteVideo;
            // The write lock excludes onVideoData, which looks up channels under the read lock,
            // while channels are released and the map cleared.
            try {
                remote.lock.writeLock().lock();
                for (VideoChannel channel : remote.channels.values()) {
                    if (channel != null) {
                        channel.release();
                    }
                }
                remote.channels.clear();
                remote.renderer.release();
            } finally {
                remote.lock.writeLock().unlock();
            }
            video.localVideo = null;
            video.remoteVideo = null;
            video.processor.dispose();
            video.processor = null;
            Trace.info("VideoEngine2_J", "vie2 dispose done");

            // release notifier
			syncNotifier.stop();

			// release audio device manager
			audioDeviceManager.stop();

			// release network monitor
			NetworkMonitor.removeListener(this);

			BitrateController.getInstance().release();

            // release wake lock
            updateWakeLocks(false);

            // Nulling these makes the null checks in startAudioMixing, onVoiceBitrate and the
            // posted runnables take their early-return branch.
            voiceEngine = null;
            videoEngine = null;
            syncNotifier = null;
            audioDeviceManager = null;

            // release record engine
            recordEngine = null;

            // release orientation listener
            orientationListener = null;

            // release event handler
            eventHandler = null;

            Trace.info(TAG, "dispose done");

            // Tracing is released last, so the dispose log lines above are still written.
            Trace.release();

            if (!released) {
                throw new IllegalStateException("need leave channel before dispose");
            }
        }
    }

    private void startVideoPreview() {
        Trace.info(TAG, "start video preview");

		// Preview runs only in video mode (rtcMode 2, the value switchToVideoMode sets); in audio
		// mode it logs and returns.
		if (config.rtcMode != 2) {
			Trace.error(TAG, "video unsupported\uff01");
			return;
		}

		if (Camera.getNumberOfCameras() <= 0) {
			Trace.error(TAG, "no video capture device");
		}

		// The capture format comes from videoQuality clamped to the device default index. Unlike
		// the runtime path in setParameters, it is not capped by maxResolutionIndex here.
		int maxIndex = VideoSettings.defaultResolutionIndex(AppContextHolder.appContext, multiMode);
		int preferredIndex = VideoSettings.clampResolutionIndex(videoQuality, maxIndex);
		VideoFormat format = VideoResolutions.formatOf(preferredIndex);

		// check camera
		int index = videoEngine.localVideo.getCameraIndex();
		// A camera index of 0 or more means the capturer already picked a camera, and its side is
		// kept. Otherwise the defaultFrontCamera setting decides.
		boolean wantFront = index >= 0 ? CameraUtil.isFrontCamera(index) : defaultFrontCamera;

		// fall back to the other camera if the wanted one has no id
		boolean front;
		// The front choice checks camera id 1 and falls back to the back camera if that id is
		// empty. The back choice uses the front camera only when camera id 0 has no id.
		if (wantFront) {
			front = !TextUtils.isEmpty(CameraUtil.cameraIdOf(1));
		} else {
			front = TextUtils.isEmpty(CameraUtil.cameraIdOf(0));
		}

		videoEngine.localVideo.startCapture(front, format.width, format.height, frameRate);

		// start video rendering
		videoEngine.startRendering(SESSION_LOCAL);
    }

    /**
     * Rendering of the local session stops before capture stops; it is the reverse of
     * startVideoPreview.
     */
    private void stopVideoPreview() {
        Trace.info(TAG, "stop video preview");

        // stop video rendering
        videoEngine.stopRendering(SESSION_LOCAL);

        // stop video capture
        videoEngine.localVideo.stopCapture();
    }

    /**
     * Synchronized and guarded by an atomic move from stop to connecting, so a second join while
     * one is active returns false. It initialises the native voice engine, resets per-call state,
     * checks config, logs it, derives codec and resolution settings, connects, and on success
     * starts the notifier, bitrate listener, network monitor, orientation sensor and preview.
     * Every failure path puts status back to stop: an invalid config rethrows
     * IllegalArgumentException, and other failures return false.
     */
    @Override
    public final synchronized boolean joinChannel(RtcConfig config) {
        Trace.info(TAG, "joinChannel");

        Preconditions.checkNotNull(config, "join channel error [config is null]");

        if(!status.compareAndSet(KStop, KConnecting)) {
            Trace.error(TAG, "joinChannel error (status not stop)");
            return false;
        }

        // voe initialize
        VoiceEngineWrapper voice = voiceEngine;
        boolean init;
        // A native initialize result of 0 means success. A failure here returns before any
        // per-call state is touched.
        if (voice.nativeEngine.ensureEngine(false)) {
            VoiceEngineNative engine = voice.nativeEngine;
            init = engine.initialize(engine.nativeHandle) == 0;
        } else {
            init = false;
        }
        voice.nativeEngine.releaseEngine();
        // Returning false here resets the status to KStop, so a later join can proceed.
        if(!init){
            Trace.error(TAG, "joinChannel error (voe init error)");
            status.set(KStop);
            return false;
        }

        // Per-call state from the previous call is cleared before validation, so even a rejected
        // config leaves empty user maps.
        pendingUsers.clear();
        lastKeyFrameRequest = 0L;
        netQualityLevel = 0;
        remoteUsers.clear();

        // Accepted values: rtcMode 1 or 2, userId above 0, at least one turn group, a non-zero
        // channel, userType one of 0, 1, 2, 3, 101 or 201, a non-null encryptToken, and
        // encrypt_type 0, 1 or 2. Any other value sets status back to stop and rethrows.
        try {
        // check realtime mode
        if (config.rtcMode != 2 && config.rtcMode != 1) {
            throw new IllegalArgumentException("RtcConfig invalid [rtcMode]");
        }

        // check user id
        if (config.userId <= 0) {
            throw new IllegalArgumentException("RtcConfig invalid [id]");
        }

        // check turn server list
        if (config.turn == null || config.turn.size() == 0) {
            throw new IllegalArgumentException("RtcConfig invalid [turn]");
        }

        // check channel
        if (config.channel == 0) {
            throw new IllegalArgumentException("RtcConfig invalid [channel]");
        }

        // check user type
        if (config.userType != 201 && config.userType != 101
                && config.userType != 1 && config.userType != 0
				&& config.userType != 2 && config.userType != 3) {
            throw new IllegalArgumentException("RtcConfig invalid [userType]");
        }

        if (config.encryptToken == null) {
            throw new IllegalArgumentException("RtcConfig invalid [encryptToken]");
        }

        if (config.encrypt_type != 1 && config.encrypt_type != 2 && config.encrypt_type != 0) {
            throw new IllegalArgumentException("RtcConfig invalid [encrypt_type]");
        }
        } catch (IllegalArgumentException e) {
            status.set(KStop);
            throw e;
        }

        Trace.info("Config_J", "type:" + config.rtcMode
                +", userId:" + config.userId
                + ", userType:" + (int) config.userType
                + ", remote_user_type:" + (int) config.peerUserType);

        Trace.info("Config_J", "channel:" + config.channel);

        // The token itself is never logged; a fixed mask is written in its place.
        Trace.info("Config_J", "encrypt_type:" + config.encrypt_type
                + ", token:" + "*********************");

        // net optional
        StringBuilder netParam = new StringBuilder();
        // The optional network, audio and video parameters are logged field by field, writing null
        // for each absent group so that partial configs remain visible in the trace.
        netParam.append("net optional = {");
        if (config.netOptionalParam == null) {
            netParam.append("null");
        } else {
            netParam.append("rtt_2g:");
            if (config.netOptionalParam.rtt2G == null) {
                netParam.append("[null]");
            } else {
                netParam.append("[min:"); netParam.append(config.netOptionalParam.rtt2G.min);
                netParam.append(", max:"); netParam.append(config.netOptionalParam.rtt2G.max);
                netParam.append("]");
            }

            netParam.append(", rtt_3g:");
            if (config.netOptionalParam.rtt3G == null) {
                netParam.append("[null]");
            } else {
                netParam.append("[min:"); netParam.append(config.netOptionalParam.rtt3G.min);
                netParam.append(", max:"); netParam.append(config.netOptionalParam.rtt3G.max);
                netParam.append("]");
            }

            netParam.append(", rtt_4g:");
            if (config.netOptionalParam.rtt4G == null) {
                netParam.append("[null]");
            } else {
                netParam.append("[min:"); netParam.append(config.netOptionalParam.rtt4G.min);
                netParam.append(", max:"); netParam.append(config.netOptionalParam.rtt4G.max);
                netParam.append("]");
            }

            netParam.append(", rtt_wifi:");
            if (config.netOptionalParam.rttWifi == null) {
                netParam.append("[null]");
            } else {
                netParam.append("[min:"); netParam.append(config.netOptionalParam.rttWifi.min);
                netParam.append(", max:"); netParam.append(config.netOptionalParam.rttWifi.max);
                netParam.append("]");
            }

            netParam.append(", p2p:");
            if (config.netOptionalParam.p2p == null) {
                netParam.append("[null]");
            } else {
                netParam.append(config.netOptionalParam.p2p.enable);
            }

            netParam.append(", dTunnel:");
            if (config.netOptionalParam.dTunnel == null) {
                netParam.append("[null]");
            } else {
                netParam.append(config.netOptionalParam.dTunnel.enable);
            }

            netParam.append(", other:");
            if (config.netOptionalParam.threshold == null) {
                netParam.append("[null]");
            } else {
                netParam.append("[bandwidth:"); netParam.append(config.netOptionalParam.threshold.bandwidthThreshold);
                netParam.append(", packet loss:"); netParam.append(config.netOptionalParam.threshold.packetLossThreshold);
                netParam.append("]");
            }
        }
        netParam.append("}");
        Trace.info("Config_J", netParam.toString());

        // audio optional
        StringBuilder audioParam = new StringBuilder();
        audioParam.append("audio_optional = {");
        if (config.audioOptionalParam == null) {
            audioParam.append("null");
        } else {
            // 2g
            audioParam.append("2g:");
            if (config.audioOptionalParam.bitrate2G == null) {
                audioParam.append("[null]");
            } else {
                audioParam.append("[v:");
                audioParam.append(config.audioOptionalParam.bitrate2G.value);
                audioParam.append(", op:");
                audioParam.append(config.audioOptionalParam.bitrate2G.operation);
                audioParam.append("]");
            }

            // 3g
            audioParam.append(", 3g:");
            if (config.audioOptionalParam.bitrate3G == null) {
                audioParam.append("[null]");
            } else {
                audioParam.append("[v:");
                audioParam.append(config.audioOptionalParam.bitrate3G.value);
                audioParam.append(", op:");
                audioParam.append(config.audioOptionalParam.bitrate3G.operation);
                audioParam.append("]");
            }

            // 4g
            audioParam.append(", 4g:");
            if (config.audioOptionalParam.bitrate4G == null) {
                audioParam.append("[null]");
            } else {
                audioParam.append("[v:");
                audioParam.append(config.audioOptionalParam.bitrate4G.value);
                audioParam.append(", op:");
                audioParam.append(config.audioOptionalParam.bitrate4G.operation);
                audioParam.append("]");
            }

            // wifi
            audioParam.append(", wifi:");
            if (config.audioOptionalParam.bitrateWifi == null) {
                audioParam.append("[null]");
            } else {
                audioParam.append("[v:");
                audioParam.append(config.audioOptionalParam.bitrateWifi.value);
                audioParam.append(", op:");
                audioParam.append(config.audioOptionalParam.bitrateWifi.operation);
                audioParam.append("]");
            }

            // weight
            audioParam.append(", weight:");
            if (config.audioOptionalParam.weight == null) {
                audioParam.append("[null]");
            } else {
                audioParam.append("[up:");
                audioParam.append(config.audioOptionalParam.weight.up);
                audioParam.append(", down:");
                audioParam.append(config.audioOptionalParam.weight.down);
                audioParam.append("]");
            }
        }
        audioParam.append("}");
        Trace.info("Config_J", audioParam.toString());

        // video optional
        StringBuilder videoParam = new StringBuilder();
        videoParam.append("video_optional = {");
        if (config.videoOptionalParam == null) {
            videoParam.append("null");
        } else {
            videoParam.append("cellular:");
            if (config.videoOptionalParam.bitrateCellular == null) {
                videoParam.append("[null]");
            } else {
                videoParam.append("[v:");
                videoParam.append(config.videoOptionalParam.bitrateCellular.value);
                videoParam.append(", op:");
                videoParam.append(config.videoOptionalParam.bitrateCellular.operation);
                videoParam.append("]");
            }

            videoParam.append(", wifi:");
            if (config.videoOptionalParam.bitrateWifi == null) {
                videoParam.append("[null]");
            } else {
                videoParam.append("[v:");
                videoParam.append(config.videoOptionalParam.bitrateWifi.value);
                videoParam.append(", op:");
                videoParam.append(config.videoOptionalParam.bitrateWifi.operation);
                videoParam.append("]");
            }

            videoParam.append(", ethernet:");
            if (config.videoOptionalParam.bitrateEthernet == null) {
                videoParam.append("[null]");
            } else {
                videoParam.append("[v:");
                videoParam.append(config.videoOptionalParam.bitrateEthernet.value);
                videoParam.append(", op:");
                videoParam.append(config.videoOptionalParam.bitrateEthernet.operation);
                videoParam.append("]");
            }
        }
        videoParam.append("}");
        Trace.info("Config_J", videoParam.toString());

        // save config
        this.config = config;

        // filter unsupported function
        if (multiMode) {
            // Multi mode forces crop-before-send off. The field keeps false after the call, so
            // readParameter reports false until the application sets it again.
            videoCropBeforeSend = false;
        }

		// apply bitrate configures
		BitrateController.getInstance().applyConfig(AppContextHolder.appContext,
				config.netOptionalParam, config.audioOptionalParam, config.videoOptionalParam);

        // configure engines
		// configure voice engine
        audioDeviceManager.setProximityEnabled(audioCallProximity);
		// configure video engine
        videoEngine.localUid = config.userId;
        // The local user id is set on both the video wrapper and the capturer before
        // buildNetConfig and before any callback can need it.
        videoEngine.localVideo.setUserId(config.userId);
        videoEngine.setCropBeforeSend(videoCropBeforeSend);
		videoEngine.setRotateBeforeRender(videoRotateBeforeRender);
        // The configured default rotation is applied before the orientation sensor starts; the
        // listener replaces it on its first reading.
        videoEngine.setOrientation(RotationUtil.rotationFor(defaultRotation));

		// configure net engine
		// audio codec
        audioParameter = AudioParameter.of(multiMode);
        // video codec
        videoParameter = 5;
        // video resolution
        encodeResolution = VideoSettings.defaultResolutionIndex(AppContextHolder.appContext, multiMode);
        videoResolution = VideoSettings.maxResolutionIndex(multiMode);
        // encodeResolution is the device default index clamped by videoQuality.
        encodeResolution = VideoSettings.clampResolutionIndex(videoQuality, encodeResolution);
        // The decode maximum offered to the peer is raised to at least the encode index; for
        // example, a maximum of 7 and an encode index of 5 keep 7.
        videoResolution = Math.max(videoResolution, encodeResolution);

        // reset statistic
        statistic = new RtcStatistic();

        // connect session
        net_config netConfig = buildNetConfig();
		// buildNetConfig reads the thresholds applyConfig just loaded into the bitrate controller,
		// and the codec and resolution fields set above, so it must run after them. The join
		// succeeds only if connect returns true and connecting was still false.
		boolean connect = netEngine.connect(netConfig) && connecting.compareAndSet(false, true);
		if (connect) {
			status.set(KRunning);
		} else {
			status.set(KStop);
		}

		if (connect) {
			// start notifier
			syncNotifier.start();

			// register bitrate controller listener
			BitrateController.getInstance().registerListener(this, true);

			// start network monitor
			NetworkMonitor monitor = NetworkMonitor.instance;
			Trace.info("NetworkMonitor_J", "Start network monitoring");
			monitor.setMonitoring(true);

            // start orientation listener
            OrientationListener listener = orientationListener;
            // The sensor is registered only when present and not already enabled, under the
            // listener's own lock; leaveChannel reverses this under the same lock.
            synchronized (listener.lock) {
                if (listener.sensor == null) {
                    Trace.error("WindowOrientationListener_J", "Cannot detect sensors. Not enabled");
                } else if (!listener.enabled) {
                    listener.sensorListener.reset();
                    listener.sensorManager.registerListener(listener.sensorListener, listener.sensor, listener.rate, listener.handler);
                    listener.enabled = true;
                }
            }

            // start video capture
            startVideoPreview();
        }

        Trace.info(TAG, "joinChannel (" + (connect ? "ok" : "failed") + ")");
        return connect;
    }

    @Override
    public final void leaveChannel() {
        synchronized (this) {
            Trace.info(TAG, "leaveChannel");

			// The connect and reconnect flags are cleared even when the engine is not running, so
			// late onConnectedServer results are dropped.
			connecting.set(false);
			reconnecting.set(false);
            // Only a running engine is torn down, moving through stopping to stop. Video stops
            // before voice, sending before receiving, and each remote channel is deleted last
            // within its media type.
            if (status.compareAndSet(KRunning, KStopping)) {
                inCall = false;

                // stop video
                stopVideoSend();
				stopVideoPreview();
				stopVideoRendering(-1);
				stopVideoReceive(-1);
				deleteVideoChannel(-1);

				// stop voice
				stopVoiceSend();
				stopVoicePlayout(-1);
				stopVoiceReceiving(-1);
				// deleteVoiceChannel stores each peer's receive statistics before deleting its
				// channel; the traffic figures below depend on them.
				deleteVoiceChannel(-1);

                // stop all records
                recordEngine.stopAll();

				// stop audio device manager
				audioDeviceManager.stop();

				// stop notifier
                syncNotifier.stop();

                // unregister bitrate controller listener
                BitrateController.getInstance().registerListener(this, false);

                // stop network monitor
                NetworkMonitor monitor = NetworkMonitor.instance;
                Trace.info("NetworkMonitor_J", "Stop network monitoring");
                monitor.setMonitoring(false);

                // stop orientation listener
                OrientationListener listener = orientationListener;
                synchronized (listener.lock) {
                    if (listener.sensor == null) {
                        Trace.error("WindowOrientationListener_J", "Cannot detect sensors. Invalid disable");
                    } else if (listener.enabled) {
                        listener.sensorManager.unregisterListener(listener.sensorListener);
                        listener.enabled = false;
                    }
                }

				// voice engine statistics
				VoiceEngineWrapper voice = voiceEngine;
				// The two-element send statistics array is used only when the native call
				// succeeds; its first value becomes voiceStatTX.record, and otherwise 0 is stored.
				boolean ready = voice.nativeEngine.ensureEngine(false);
				int[] out = null;
				if (ready) {
					int[] data = new int[2];
					VoiceEngineNative engine = voice.nativeEngine;
					if (engine.getSendChannelStatistics(engine.nativeHandle, data)) {
						out = data;
					}
				}
				voice.nativeEngine.releaseEngine();

				// network statistics
				int freeze = Integer.MAX_VALUE, gap = Integer.MAX_VALUE, audioOutgoingRate = Integer.MAX_VALUE;
				// Picks the receive stats of the peer with the lowest freeze value and passes that
				// peer's gap and outgoing rate along with it; on a tie, the first peer found wins.
				// With no peers, all three stay Integer.MAX_VALUE.
				for (VoiceStatRX stats : statistic.voiceStatRXMap.values()) {
					if (stats.freeze < freeze) {
						gap = stats.gap;
						audioOutgoingRate = stats.out;
						freeze = stats.freeze;
					}
				}
				// A null result from the network engine is recorded as zero received and sent
				// traffic.
				long[] stats = netEngine.getTrafficStat(freeze, gap, audioOutgoingRate);
				if (stats != null) {
					statistic.trafficStat.RX = stats[0];
					statistic.trafficStat.TX = stats[1];
				} else {
					statistic.trafficStat.RX = 0;
					statistic.trafficStat.TX = 0;
				}
				if (out != null) {
					statistic.voiceStatTX.record = out[0];
				} else {
					statistic.voiceStatTX.record = 0;
				}

                status.set(KStop);
                Trace.info(TAG, "leaveChannel done");
				Trace.info(TAG, statistic.toString());
            } else {
                Trace.error(TAG, "leaveChannel error (status not running)");
            }
        }
    }

    /**
     * Returns the statistics of the last call only while stopped. It gives null while connecting,
     * running or stopping, and also before the first join.
     */
    @Override
    public final synchronized RtcStatistic getStatistic() {
        if(status.get() == KStop){
            return statistic;
        }
        return null;
    }

    /**
     * Called when the connection type changes. Only a running engine asks the network engine
     * whether to reconnect; the answer arms the reconnecting flag that onConnectedServer consumes.
     */
    private void updateReconnecting() {
		// check current status
        if (status.get() == KRunning) {
            reconnecting.set(netEngine.checkReconnect());
        }
    }

    /**
     * Turns config and session settings into the network library's net_config. It has a side
     * effect: when the turn override is active, config.turn is replaced by a one-group list
     * holding the override address.
     */
    private net_config buildNetConfig() {
        net_config netConfig = new net_config();

        // checkproxy starts at 0 and becomes 1 further down only when a non-empty proxy string
        // results.
        netConfig.checkproxy = 0;

        // client type
        netConfig.client_type = config.userType;
        netConfig.peer_client_type = config.peerUserType;
        netConfig.app_key_source = config.appKeyChannel;

        // proxy
         StringBuilder proxy = new StringBuilder();
         // Non-empty proxy entries are joined with commas. An empty result becomes null, which
         // keeps checkproxy at 0.
         if (config.proxy != null) {
             for (String tmp : config.proxy) {
                 if (!TextUtils.isEmpty(tmp)) {
                     if (proxy.length() > 0) {
                         proxy.append(",");
                     }
                     proxy.append(tmp);
                 }
             }
         }

        // proxy ip
         String proxyip = proxy.toString();
         if (TextUtils.isEmpty(proxyip)) {
             netConfig.proxyip = null;
         } else {
             netConfig.proxyip = proxyip;
         }

        // apply turn override
		TurnOverride override = TurnOverride.getInstance();
		boolean enabled = override.enabled && !TextUtils.isEmpty(override.turnAddress);
		if (enabled) {
			List<List<String>> turns = new ArrayList<>();
			List<String> turnHosts = new ArrayList<>();
			turnHosts.add(TurnOverride.getInstance().turnAddress);
			turns.add(turnHosts);
			config.turn = turns;
		}

		// turn server list
        StringBuilder turnAddr = new StringBuilder();
        // Groups are joined with '#' and hosts within a group with ',', skipping empty hosts, so
        // [[a, b], [c]] gives "a,b#c". An empty group still adds its separator: [[a], [], [c]]
        // gives "a##c".
        for (List<String> turnsIp : config.turn) {
            if (turnAddr.length() > 0) {
                turnAddr.append("#");
            }

            StringBuilder oneTurnAddr = new StringBuilder();
            for (String oneIp : turnsIp) {
                if (!TextUtils.isEmpty(oneIp)) {
                    if (oneTurnAddr.length() > 0) {
                        oneTurnAddr.append(",");
                    }
                    oneTurnAddr.append(oneIp);
                }
            }

            turnAddr.append(oneTurnAddr.toString());
        }
        netConfig.turnip = turnAddr.toString();

        // check proxy flag
        if (!TextUtils.isEmpty(netConfig.proxyip)) {
            netConfig.checkproxy = 1;
        }

        // set account id and channel id
        netConfig.id = "" + config.userId;
        // Ids are passed to the network library as decimal strings.
        netConfig.channel = "" + config.channel;

        // set config
        netConfig.checkp2p = 1;
        // P2P checks and the double tunnel are on unless the optional network parameters switch
        // them off. A network proxy, when given, is enabled with its scheme, credentials and a
        // host:port address.
        netConfig.double_tunnel = true;
        if (config.netOptionalParam != null) {
            if (config.netOptionalParam.p2p != null) {
                netConfig.checkp2p = (config.netOptionalParam.p2p.enable ? 1 : 0);
            }
            if (config.netOptionalParam.dTunnel != null) {
                netConfig.double_tunnel = config.netOptionalParam.dTunnel.enable;
            }
            if (config.netOptionalParam.networkProxy != null) {
                netConfig.use_net_proxy = true;
                netConfig.net_proxy_scheme = config.netOptionalParam.networkProxy.scheme;
                netConfig.net_proxy_username = config.netOptionalParam.networkProxy.userName;
                netConfig.net_proxy_password = config.netOptionalParam.networkProxy.userPassword;
				netConfig.net_proxy_address = config.netOptionalParam.networkProxy.host + ":" + config.netOptionalParam.networkProxy.port;
            }
        }
		netConfig.checkpull = 0;

        // set context
        if (TextUtils.isEmpty(this.logDir)) {
            netConfig.log_path = "";
        } else {
            netConfig.log_path = this.logDir;
        }
        netConfig.client_name = KNetLibName;
        // The network log level follows the same rule as the trace filter in the constructor: 7
        // only for a debuggable app with verbose logging, and 6 otherwise.
        netConfig.log_level = !AppInfo.isDebuggable(AppContextHolder.appContext) && !"rel".equals("dev")
                || !AppInfo.isVerboseLogEnabled(AppContextHolder.appContext) ? 6 : 7;

        // audio/video parameters
        netConfig.video_parameter = videoParameter;
        netConfig.video_resolution = videoResolution;
        netConfig.audio_parameter = audioParameter;
        netConfig.voip_mode = config.rtcMode;

		// encrypt params
        netConfig.encrypt_token = config.encryptToken;
        netConfig.encrypt_type = config.encrypt_type;

        // set network status info
        netConfig.net_type = BitrateController.getInstance().getNetworkCode();
        // Network type, thresholds, audio rate range, weights and RTT limits all come from the
        // bitrate controller state loaded by applyConfig in joinChannel.
        netConfig.bandwidth_threshold = BitrateController.getInstance().getBandwidthThreshold();
        netConfig.packetloss_threshold = BitrateController.getInstance().getPacketLossThreshold();
        netConfig.codec_rate_max_threshold = BitrateController.getInstance().getAudioBitrateRange().max;
        netConfig.codec_rate_min_threshold = BitrateController.getInstance().getAudioBitrateRange().min;
        netConfig.rate_down_weight = BitrateController.getInstance().getAudioDownWeight();
        netConfig.rate_up_weight = BitrateController.getInstance().getAudioUpWeight();
        netConfig.rtt_max_threshold = BitrateController.getInstance().getMaxRtt();
        netConfig.rtt_min_threshold = BitrateController.getInstance().getMinRtt();

        // set isp type
        netConfig.isp_type = 255;
        // The telephony service may be missing, in which case the ISP code stays 255.
        TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String mNO = telephonyManager == null ? null : telephonyManager.getSimOperator();
        // isp_type stays 255 unless the SIM operator string starts with "460" and the rest is all
        // digits. For example, "46001" gives 1.
        if (!TextUtils.isEmpty(mNO) && mNO.startsWith("460")) {
            String code = mNO.substring(3);
            if (TextUtils.isDigitsOnly(code)) {
                netConfig.isp_type = Integer.parseInt(code);
            }
        }

        // set os type
        netConfig.os_type = osCategory;

        // set screen resolution
        if (versionCode() >= 1011) {
            // The screen resolution index is sent only when the version code is at least 1011,
            // using the default display's size.
            WindowManager manager = (WindowManager) AppContextHolder.appContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            netConfig.screen_resolution = ScreenResolutions.indexOf(display.getWidth(), display.getHeight());
        }

        // set extension
        netConfig.support_audio_record = supportAudioRecord;
        // bypass_is_host is true whenever a live URL is set, whatever the mode, while RTMP bypass
        // support needs both multi mode and live mode.
        netConfig.support_video_record = supportVideoRecord;
        netConfig.multi_user = multiMode;
        netConfig.bypass_is_host = !TextUtils.isEmpty(liveUrl);
        netConfig.support_bypass_rtmp = multiMode && liveMode;
        netConfig.bypass_rtmp_url = liveUrl;
        netConfig.participant_mode = pipMode;
		netConfig.support_live_record = liveRecord;
        netConfig.audio_high_quality = audioHighQuality;

        return netConfig;
    }

    /**
     * Live mode counts only in multi mode; liveMode alone in a one-to-one call has no effect here.
     */
    private boolean isLiveMode() {
        return multiMode && liveMode;
    }

	/**
	 * Does nothing for the local uid. With -1 it creates a receiver and channel for every remote
	 * peer, printing and skipping per-peer errors, then starts global playout. With a single uid
	 * it creates that peer's receiver and marks its channel in the native engine instead of
	 * starting global playout.
	 */
	private void startVoicePlayout(long uid) {
        Trace.info(TAG, "startVoicePlayout ->" + uid);
        if (config.userId != uid) {
            if(uid == -1){
                for (long user : remoteUsers.keySet()) {
                    if(user != config.userId) {
                        try {
                            voiceEngine.initReceiver(user);
                            voiceEngine.createReceiveChannel(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

				VoiceEngineWrapper voice = voiceEngine;
				if (voice.nativeEngine.ensureEngine(false)) {
					VoiceEngineNative engine = voice.nativeEngine;
					engine.startPlayout(engine.nativeHandle);
				}
				voice.nativeEngine.releaseEngine();
            }else{
                voiceEngine.initReceiver(uid);
                voiceEngine.createReceiveChannel(uid);

				VoiceEngineWrapper voice = voiceEngine;
				if (voice.nativeEngine.ensureEngine(false)) {
					voice.nativeEngine.markChannel(uid);
				}
				voice.nativeEngine.releaseEngine();
            }
        }
        Trace.info(TAG, "startVoicePlayout done");
    }

    /**
     * Does nothing for the local uid. With -1 it stops receiving from every remote peer, printing
     * and skipping per-peer errors; otherwise it stops only the given uid, and errors propagate.
     */
    private void stopVoiceReceiving(long uid) {
        Trace.info(TAG, "stopVoiceReceiving ->" + uid);
        if (config.userId != uid) {
            if(uid == -1){
                for (long user : remoteUsers.keySet()) {
                    if(user != config.userId){
                        try {
                            voiceEngine.stopReceiving(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }else{
                voiceEngine.stopReceiving(uid);
            }
        }
        Trace.info(TAG, "stopVoiceReceiving done");
    }

	/**
	 * Each peer's receive statistics are collected just before its channel is deleted, because
	 * afterwards there is nothing left to query.
	 */
	private void deleteVoiceChannel(long uid) {
        Trace.info(TAG, "deleteVoiceChannel ->" + uid);
        if (config.userId != uid) {
            if(uid == -1){
				for (long user : remoteUsers.keySet()) {
					if(user != config.userId){
						try {
							collectVoiceStats(user);
							voiceEngine.deleteChannel(user);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}else{
				collectVoiceStats(uid);
				voiceEngine.deleteChannel(uid);
			}
        }
        Trace.info(TAG, "deleteVoiceChannel done");
    }

	/**
	 * With -1 the native engine stops all playout in one call; a single uid stops only that peer
	 * through the wrapper.
	 */
	private void stopVoicePlayout(long uid) {
        Trace.info(TAG, "stopVoicePlayout ->" + uid);
        if (config.userId != uid) {
            if(uid == -1){
				VoiceEngineWrapper voice = voiceEngine;
				if (voice.nativeEngine.ensureEngine(false)) {
					VoiceEngineNative engine = voice.nativeEngine;
					engine.stopPlayout(engine.nativeHandle);
				}
				voice.nativeEngine.releaseEngine();
            }else{
				voiceEngine.stopPlayout(uid);
            }
        }
        Trace.info(TAG, "stopVoicePlayout done");
    }

	/**
	 * The native call fills three values: gap, outgoing rate and freeze, in that order. If it
	 * fails, nothing is recorded for the uid, and any earlier entry stays in the map.
	 */
	private void collectVoiceStats(long uid) {
		// voice engine statistics
		VoiceEngineWrapper voice = voiceEngine;
		boolean ready = voice.nativeEngine.ensureEngine(false);
		int[] out = null;
		if (ready) {
			int[] data = new int[3];
			VoiceEngineNative engine = voice.nativeEngine;
			if (engine.getReceiveChannelStatistics(engine.nativeHandle, uid, data)) {
				out = data;
			}
		}
		voice.nativeEngine.releaseEngine();

		if (out != null) {
			VoiceStatRX stat = new VoiceStatRX();
			stat.gap = out[0];
			stat.out = out[1];
			stat.freeze = out[2];

			statistic.voiceStatRXMap.put(uid, stat);
		}
    }

	/**
	 * Requires the local Peer that onCallEstablished puts in remoteUsers, whose protocolVersion is
	 * the negotiated minimum of both sides. It chooses the send codec, applies bitrate and DTX,
	 * sets the mute state, and starts the sender. It returns false if the sender was already
	 * running or the native start failed.
	 */
	private boolean startVoiceSend() {
        Trace.info(TAG, "startVoiceSend");

        // High-quality audio needs both the setting, possibly narrowed by the server and the
        // peer's version, and device support reported by the native engine.
        boolean hq;
        if (audioHighQuality) {
			VoiceEngineWrapper voice = voiceEngine;
			boolean supported;
			if (voice.nativeEngine.ensureEngine(false)) {
				VoiceEngineNative engine = voice.nativeEngine;
				supported = engine.isDeviceHighQualityAudioSupported(engine.nativeHandle);
			} else {
				supported = false;
			}
			voice.nativeEngine.releaseEngine();
			hq = supported;
        } else {
            hq = false;
        }

        Peer peer = remoteUsers.get(config.userId);
        BitrateController.getInstance().setAudioProfile(audioCodecIndex, hq);

        // check protocol version
        boolean isLowVersion = peer.protocolVersion < 3;
        int codecIndex = audioCodecIndex;
        // Peers below protocol 3, live mode and multi mode all use the legacy table, where the
        // codec depends only on the index. Otherwise the bitrate controller level also decides,
        // matched against the values limitLevelOf produces.
        boolean legacyMode = isLowVersion || isLiveMode() || multiMode;

        // codec
        int targetBitrate = BitrateController.getInstance().getAudioBitrateRange().target;
        int level = BitrateController.getInstance().getLevel();
        boolean dtx = dtxEnabled;
        // 16000 is only a placeholder; the native input sample rate replaces it when the sender
        // starts.
        int sampleRate = 16000;
        AudioCodec codec = null;
        if (legacyMode) {
            switch (codecIndex) {
                case 2:
                    codec = new G711Codec(60);
                    break;
                case 4:
                    codec = OpusCodec.create(hq);
                    break;
                case 5:
                    codec = ILBCCodec.create();
                    break;
                default:
                    break;
            }
        } else {
            switch (level) {
                case 0:
                    switch (codecIndex) {
                        case 2:
                            codec = G711Codec.create();
                            break;
                        case 4:
                            codec = OpusCodec.createAlt(hq);
                            break;
                        case 5:
                            codec = ILBCCodec.create();
                            break;
                        default:
                            break;
                    }
                    break;
                // Level 20 uses fixed frame lengths: 30 ms for G711 and iLBC, and 40 ms for Opus
                // at 48 kHz with high quality or 16 kHz without.
                case 20:
                    switch (codecIndex) {
                        case 2: {
                            Trace.info("CodecG711Inst_J", "create codec 30ms");
							codec = new G711Codec(30);
                            break;
                        }
                        case 4: {
                            Trace.info("CodecOpusInst_J", "create codec 40ms, high quality:" + hq);
                            codec = new OpusCodec(hq ? 48000 : 16000, 40);
                            break;
                        }
                        case 5: {
                            Trace.info("CodecILBCInst_J", "create codec 30ms");
                            codec = new ILBCCodec(30);
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                case 30:
                    switch (codecIndex) {
                        case 2:
                            codec = G711Codec.create();
                            break;
                        case 4:
                            codec = OpusCodec.create(hq);
                            break;
                        case 5:
                            codec = ILBCCodec.create();
                            break;
                        default:
                            break;
                    }
                    break;
                case 40:
                    switch (codecIndex) {
                        case 2:
                            codec = G711Codec.create();
                            break;
                        case 4:
                            codec = OpusCodec.create(hq);
                            break;
                        case 5:
                            codec = ILBCCodec.create();
                            break;
                        default:
                            break;
                    }
                    break;
                case 50:
                    switch (codecIndex) {
                        case 2:
                            codec = G711Codec.create();
                            break;
                        case 4:
                            codec = OpusCodec.createAlt(hq);
                            break;
                        case 5:
                            codec = ILBCCodec.create();
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }
        }

        // An index matching no case, or an unmatched level, leaves codec null and falls back to
        // iLBC.
        if (codec == null) {
            codec = ILBCCodec.create();
        }
		// The controller's current target audio bitrate and the DTX setting override whatever the
		// codec factory chose.
		codec.bitrate = targetBitrate;
        codec.dtx = dtx;

		VoiceEngineWrapper voice = voiceEngine;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			engine.setSendCodec(engine.nativeHandle,
					codec.codecType,
					codec.sampleRate,
					codec.channels,
					codec.frameSize,
					codec.bitrate,
					codec.dtx);
		}
		voice.nativeEngine.releaseEngine();

        // Peers below protocol 3 also get the engine's manual mode for the chosen codec type and
        // sample rate.
        if (isLowVersion) {
        	// set manual mode
			if (voice.nativeEngine.ensureEngine(false)) {
				VoiceEngineNative engine = voice.nativeEngine;
				engine.setEngineManualMode(engine.nativeHandle, codec.codecType, codec.sampleRate);
			}
			voice.nativeEngine.releaseEngine();
        }

        // The mute state is applied before sending starts, so a mute set before the call is
        // honoured from the first packet.
        voiceEngine.setMuted(muteLocalAudio);

        // start sender
        voice = voiceEngine;
        // The sender is created lazily; stopVoiceSend discards it, so the next start builds a
        // fresh one.
        if (voice.sender == null) {
            voice.sender = voice.new Sender();
        }
        boolean started;
        // The native send starts only when the Java sender is idle. A native result of 0 counts as
        // started, and only then does audio input begin.
        if (!voice.sender.running.get()) {
            if (voice.nativeEngine.ensureEngine(false)) {
                VoiceEngineNative engine = voice.nativeEngine;
                started = engine.startSend(engine.nativeHandle) == 0;
            } else {
                started = false;
            }
            voice.nativeEngine.releaseEngine();
            if (started) {
                VoiceEngineWrapper.Sender sender = voice.sender;
                if (sender.running.compareAndSet(false, true)) {
                    sender.state.set(-1);
                    sender.running.set(true);
                    // Audio input opens at the native engine's input rate and channel count. If
                    // the engine cannot be reached, it uses 16000 Hz and 1 channel.
                    AudioInput input = sender.input;
                    if (voice.nativeEngine.ensureEngine(false)) {
                        VoiceEngineNative engine = voice.nativeEngine;
                        sampleRate = engine.inputSampleRate(engine.nativeHandle);
                    }
                    voice.nativeEngine.releaseEngine();
                    int inputChannels;
                    if (voice.nativeEngine.ensureEngine(false)) {
                        VoiceEngineNative engine = voice.nativeEngine;
                        inputChannels = engine.inputChannels(engine.nativeHandle);
                    } else {
                        inputChannels = 1;
                    }
                    voice.nativeEngine.releaseEngine();
                    input.start(sampleRate, inputChannels);
                }
            }
        } else {
            Trace.info("VoiceEngine_J", "sender is already running");
            started = false;
        }

        // The result is also logged under the voe#startSend tag by Preconditions.check when false.
        return Preconditions.check(started, TAG, "voe#startSend");
    }

	/**
	 * Stops and discards the Java sender only if it is running, then always asks the native engine
	 * to stop sending. A native result other than 0 is logged as a failure.
	 */
	private void stopVoiceSend() {
		VoiceEngineWrapper voice = voiceEngine;
		if (voice.sender != null && voice.sender.running.get()) {
			voice.sender.stop();
			voice.sender = null;
		}
		boolean stopped = false;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			if (engine.stopSend(engine.nativeHandle) == 0) {
				stopped = true;
			}
		}
		voice.nativeEngine.releaseEngine();
		Preconditions.check(stopped, TAG, "voe#stopSend");
	}

	private void startVideoSend() {
        Trace.info(TAG, "startVideoSend");

		// Video sending, like preview, is limited to video mode.
		if (config.rtcMode != 2) {
			Trace.error(TAG, "video unsupported\uff01");
			return;
		}

		// The local Peer carries the negotiated protocol version, mapped by protocolVersionOf
		// before it is applied to the local stream.
		Peer peer = remoteUsers.get(Long.valueOf(config.userId));
		int protocolVersion = protocolVersionOf(peer.protocolVersion);

		Trace.info(TAG, "local video protocol ver -> " + protocolVersion);

		// set protocol version
		videoEngine.setProtocol(config.userId, protocolVersion);
		// set decode resolution
		videoEngine.localVideo.setDecodeResolution(remoteResolution);
		// set codec
		videoEngine.setCodecIndex(config.userId, videoCodecIndex);
		// set live
		videoEngine.localVideo.setLiveMode(isLiveMode());

		// set format
		VideoFormat format = VideoResolutions.formatOf(encodeResolution);
        // The encode size comes from encodeResolution, which is already capped by the peer's
        // maximum, and the fps from frameRate.
        videoEngine.setCaptureFormat(format.width, format.height, frameRate);

		// A muted local video still gets its format and settings applied, but sending is
		// explicitly stopped rather than started.
		if (muteLocalVideo) {
			videoEngine.stopSend();
			return;
		}
		videoEngine.startSend();
    }

	private boolean stopVideoSend() {
        Trace.info(TAG, "stopVideoSend");
		videoEngine.stopSend();
        Trace.info(TAG, "stopVideoSend done");
        return true;
    }

    /**
     * For each target, it sets the protocol from the lower of the library's version and the
     * peer's, mapped by protocolVersionOf, plus the codec, then prepares receive and starts
     * rendering. -1 covers every entry in remoteUsers, while an unknown single uid is skipped. It
     * returns false only when uid is the local user.
     */
    private boolean startVideoReceive(long uid) {
        Trace.info(TAG, "startVideoReceive ->" + uid);
		boolean needPlayout = true;
        if (config.userId != uid) {
            if (uid == -1) {
                for (Peer target : remoteUsers.values()) {
					// create remote channel
					videoEngine.setUserProtocol(target.uid, protocolVersionOf(Math.min(Netlib.version(), target.protocolVersion)));
					// Example: if the library reports 15 and the peer 12, min gives 12 and
					// protocolVersionOf returns 1; if both report 13 or more, it returns 2.
					videoEngine.setCodecIndex(target.uid, videoCodecIndex);
					videoEngine.setProtocol(target.uid, protocolVersionOf(Math.min(Netlib.version(), target.protocolVersion)));
					videoEngine.prepareReceive(target.uid);
					videoEngine.startRendering(target.uid);
				}
            } else {
                Peer target = remoteUsers.get(uid);
				if (target != null) {
					// create remote channel
					videoEngine.setUserProtocol(target.uid, protocolVersionOf(Math.min(Netlib.version(), target.protocolVersion)));
					videoEngine.setCodecIndex(target.uid, videoCodecIndex);
					videoEngine.setProtocol(target.uid, protocolVersionOf(Math.min(Netlib.version(), target.protocolVersion)));
					videoEngine.prepareReceive(target.uid);
					videoEngine.startRendering(target.uid);
				}
            }
        } else {
			needPlayout = false;
		}

        Trace.info(TAG, "startVideoReceive done");
        return needPlayout;
    }

	/**
	 * With -1 it removes the channel of every entry in remoteUsers; otherwise only the given uid's
	 * channel.
	 */
	private void deleteVideoChannel(long uid) {
		Trace.info(TAG, "deleteVideoChannel ->" + uid);
		if (uid == -1) {
			for (Peer target : remoteUsers.values()) {
				videoEngine.removeChannel(target.uid);
			}
		} else {
			videoEngine.removeChannel(uid);
		}
		Trace.info(TAG, "deleteVideoChannel done");
	}

    /**
     * Same -1 convention as the other per-user helpers: all entries in remoteUsers, or the one
     * uid.
     */
    private void stopVideoRendering(long uid) {
        Trace.info(TAG, "stopVideoRending(" + uid + ") start");

        // stop rendering
        if (uid == -1) {
            for (Peer target : remoteUsers.values()) {
                videoEngine.stopRendering(target.uid);
            }
        } else {
            videoEngine.stopRendering(uid);
        }

        Trace.info(TAG, "stopVideoRending(" + uid + ") done");
    }

    /**
     * Stops receiving video but keeps the channel, so startVideoReceive can resume it;
     * deleteVideoChannel removes it.
     */
    private void stopVideoReceive(long uid) {
        Trace.info(TAG, "stopVideoReceive(" + uid + ") start");

        // stop receiving
        if (uid == -1) {
            for (Peer target : remoteUsers.values()) {
                videoEngine.stopReceive(target.uid);
            }
        } else {
            videoEngine.stopReceive(uid);
        }

        Trace.info(TAG, "stopVideoReceive(" + uid + ") done");
    }

    /**
     * A canvas already attached to another session is rejected with a RuntimeException. The check
     * needs config, so before the first join any attached canvas is accepted.
     */
    @Override
    public final synchronized boolean setupLocalVideoCanvas(IVideoRender canvas, int mode, boolean mirror) {
        Trace.info(TAG, "setupLocalVideoCanvas:" + (canvas == null ? "null" : canvas)
                + ",render mode:" + mode
                + ", mirror:" + mirror);

		if (canvas != null && canvas.isAttachedToSession() && config != null && canvas.attachedSession() != config.userId) {
			throw new RuntimeException("the canvas already attached a user, reused need detach.");
		}

		return videoEngine.localVideo.setCanvas(canvas, mirror, mode);
    }

    /**
     * uid 0 is rejected outright, and so is a canvas already attached to a different uid.
     */
    @Override
    public final synchronized boolean setupRemoteVideoCanvas(IVideoRender canvas, long uid, int mode, boolean mirror) {
        Preconditions.checkArgument(uid != 0, "uid can not be 0.");
        Trace.info(TAG, "setupRemoteVideoCanvas:" + (canvas == null ? "null" : canvas)
                + ", uid:" + uid
                + ",render mode:" + mode
                + ", mirror:" + mirror);

		if (canvas != null && canvas.isAttachedToSession() && canvas.attachedSession() != uid) {
			throw new RuntimeException("the canvas already attached a user, reused need detach.");
		}

        return videoEngine.remoteVideo.attachRemote(uid, canvas, mirror, mode);
    }

    @Override
    public final synchronized boolean hasMultipleCameras() {
        return Camera.getNumberOfCameras() > 1;
    }

    @Override
    public final synchronized void switchCamera() {
        Trace.info(TAG, "switchCamera");
        videoEngine.localVideo.switchCamera();
    }

    /**
     * localUid is set at join time. Any other uid is treated as remote, and the result arrives
     * later through onSnapshot.
     */
    @Override
    public final synchronized boolean takeSnapshot(long uid) {
        Trace.info(TAG, "takeSnapshot: " + uid);

        VideoEngineWrapper video = videoEngine;
        if (uid == video.localUid) {
            return video.localVideo.takeSnapshot();
        } else {
            return video.remoteVideo.snapshot(uid);
        }
    }

	/**
	 * Needs a joined config and multi mode, and an unchanged role returns true without work.
	 * During a call, becoming audience (1) stops recording, mixing, video send, preview and voice
	 * send in that order. Becoming host starts voice send, reporting device event 3002 on failure,
	 * then preview and video send. Outside a call only the field changes.
	 */
	@Override
	public final synchronized boolean setRole(int newRole) {
		Trace.info(TAG, "setRole: " + newRole);
        if (config == null) {
            Trace.info(TAG, "setRole config is null");
            return false;
        }

		if (!multiMode) {
			Trace.info(TAG, "role only supported multi mode");
			return false;
		}

		// ignore self change
        if (newRole == role) {
            return true;
        }

		role = newRole;
		if (inCall) {
			if (role == 1) { // host to audience
				// stop media record
				stopAVRecording(0);
				stopAudioRecording();
				// stop mixing
				stopAudioMixing();
				// stop video send
				stopVideoSend();
				// stop preview
                stopVideoPreview();
				// stop voice send
				stopVoiceSend();
			} else { // audience to host
				// start voice send
				if (!startVoiceSend()) {
					// The failure event is posted to the main thread, so the application receives
					// it after setRole has returned true.
					mainHandler.post(new Runnable() {
						@Override
						public final void run() {
							if (eventHandler != null) {
								eventHandler.onDeviceEvent(3002, "start voice send error");
							}
						}
					});
				}
				// start preview
                startVideoPreview();
				// start video send
				startVideoSend();
			}
		}

		return true;
	}

	@Override
	public final synchronized int getRole() {
		return role;
	}

    /**
     * One-to-one hosts only. It switches to video mode and routes audio to device 0, the speaker
     * choice of setSpeakerOn, with proximity off. It then starts preview, video send and receive
     * for every user, informs the network engine, and syncs the new mode to the peers.
     */
    @Override
    public final synchronized boolean switchToVideoMode() {
        Trace.info(TAG, "switchToVideoMode");

		if (multiMode) {
			Trace.info(TAG, "the channel is multi, unsupported switch mode");
			return false;
		}

		if (isAudience()) {
			Trace.info(TAG, "audience unsupported switch mode");
			return false;
		}

        config.rtcMode = 2;
		audioDeviceManager.setDevice(0);
		audioDeviceManager.setProximityEnabled(false);
        startVideoPreview();
        startVideoSend();
        startVideoReceive(-1);
        netEngine.setVoiceMode(config.rtcMode);
        notifySync(SyncNotifier.Type.SYNC_MODE, -1);

        return true;
    }

	/**
	 * Reverses switchToVideoMode: proximity goes back to the configured setting, and video send,
	 * preview and remote receive stop. The remote video channels are kept rather than deleted.
	 */
	@Override
    public final synchronized boolean switchToAudioMode() {
		Trace.info(TAG, "switchToAudioMode");

		if (multiMode) {
			Trace.info(TAG, "the channel is multi, unsupported switch mode");
			return false;
		}

		if (isAudience()) {
			Trace.info(TAG, "audience unsupported switch mode");
			return false;
		}

        config.rtcMode = 1;
		audioDeviceManager.setProximityEnabled(audioCallProximity);
        stopVideoSend();
        stopVideoPreview();
        stopVideoReceive(-1);
        netEngine.setVoiceMode(config.rtcMode);
        notifySync(SyncNotifier.Type.SYNC_MODE, -1);
        return true;
    }

    @Override
    public final synchronized int getRtcMode() {
        return config.rtcMode;
    }

    /**
     * Also read by startVideoSend, so a mute set before the call still holds when sending begins.
     */
    private boolean muteLocalVideo;

    /**
     * Audience members cannot mute. Outside a call only the flag changes; inside one, sending
     * stops or starts and peers are notified of the camera state.
     */
    @Override
    public final synchronized boolean muteLocalVideoStream(boolean bMute) {
        Trace.info(TAG, "muteLocalVideoStream: " + bMute);

		if (isAudience()) {
			Trace.info(TAG, "audience, unsupported muteLocalVideoStream");
			return false;
		}

        muteLocalVideo = bMute;

        if (!inCall) return true;

		if (bMute) {
            videoEngine.stopSend();
        } else {
            videoEngine.startSend();
        }
        notifySync(SyncNotifier.Type.SYNC_VIDEO_CAMERA, -1);

        return true;
    }

    /**
     * Acts only on a real change, treating an invisible remote stream as muted. Unmuting reruns
     * the full receive setup for that uid.
     */
    @Override
    public final synchronized boolean muteRemoteVideoStream(long uid, boolean bMute) {
        Trace.info(TAG, "muteRemoteVideoStream: " + uid + "#" + bMute);
		if (bMute) {
			if (!remoteVideoStreamMuted(uid)) {
				stopVideoReceive(uid);
			}
		} else {
			if (remoteVideoStreamMuted(uid)) {
				startVideoReceive(uid);
			}
		}

		return true;
    }

    @Override
    public final synchronized boolean localVideoStreamMuted() {
        return muteLocalVideo;
    }

    @Override
    public final boolean remoteVideoStreamMuted(long uid) {
		synchronized (this) {
			return !videoEngine.remoteVideo.isVisible(uid);
		}
    }

    /**
     * Skipped after dispose or outside a call. It sends the current audio mute, camera activity
     * and rtc mode. A uid above 0 targets that user; otherwise every entry in remoteUsers except
     * the local user.
     */
    private void notifySync(SyncNotifier.Type notifyType, long uid) {
        if (syncNotifier == null) return;
		if (!inCall) return;

        SyncNotifier.Status now = new SyncNotifier.Status(localAudioStreamMuted(), videoEngine.localVideo.isActive(), config.rtcMode);
        List<Long> targets;
        if (uid > 0) {
            targets = new ArrayList<>();
            targets.add(Long.valueOf(uid));
        } else {
            targets = new ArrayList<>(remoteUsers.keySet());
            targets.remove(Long.valueOf(config.userId));
        }

        syncNotifier.sync(notifyType, now, targets);
	}

    /**
     * The local uid is passed to the record engine as 0, the same value registerRecordingUid
     * treats as local; onAVRecordingCompletion maps 0 back to the local id.
     */
    @Override
    public final boolean startAVRecording(long uid) {
        boolean started = false;
        synchronized (this) {
            started = recordEngine != null &&
                    prepareRecordDir() &&
                    recordEngine.startAVRecord(uid == config.userId ? 0 : uid);
        }
        return started;
    }

    @Override
    public final boolean stopAVRecording(long uid) {
        boolean stopped = false;
        synchronized (this) {
            stopped = recordEngine != null && recordEngine.stopAVRecord(uid == config.userId ? 0 : uid);
        }
        return stopped;
    }

    @Override
    public final boolean startAudioRecording() {
        boolean started = false;
        synchronized (this) {
            started = recordEngine != null &&
                    prepareRecordDir() &&
                    recordEngine.startAudioRecord();
        }
        return started;
    }

    @Override
    public final boolean stopAudioRecording() {
        boolean stopped = false;
        synchronized (this) {
            stopped = recordEngine != null && recordEngine.stopAudioRecord();
        }
        return stopped;
    }

    /**
     * The first success starts the record engine in a new directory under the app's external files
     * "record" folder, named by the current time in yyyyMMddHHmmss format; later calls reuse it.
     * It needs storage permission. If something already exists at that path it is deleted first,
     * which succeeds only for a file or an empty directory.
     */
    private boolean prepareRecordDir() {
        if (localRecordStarted) return true;

        boolean ok = PermissionChecker.hasStoragePermission(AppContextHolder.appContext);
        if (!ok) {
            Trace.error(TAG, "init local record error: no permission!");
            return false;
        }

        if (AppContextHolder.appContext.getExternalFilesDir("record") == null) {
            Trace.error(TAG, "init local record error: can not find dir!");
            return false;
        }
        File recordFileDir = AppContextHolder.appContext.getExternalFilesDir("record");
        String recordFolder = null;
        if (recordFileDir != null) {
            recordFolder = recordFileDir.getAbsolutePath();
        }
        if(TextUtils.isEmpty(recordFolder)){
            return false;
        }
        recordFolder += "/" + (new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())).format(new Date());
        File recordDir = new File(recordFolder);
        if (recordDir.exists()) {
            recordDir.delete();
        }

        if (!recordDir.mkdirs()) {
            return false;
        }

        localRecordStarted = recordEngine.start(this, this, recordDir.getAbsolutePath());
        return localRecordStarted;
    }

    /**
     * The application is notified on the main thread, and the storage threshold below is then
     * checked right here, on the calling thread.
     */
    @Override
    public final void onLowStorageSpaceWarning(final long availableSize) {
        Trace.error(TAG, "onLowStorageSpaceWarning ->" + availableSize);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onLowStorageSpaceWarning(availableSize);
                }
            }
        });

        // 剩余空间低于10M这个阈值的处理： 停止所有录制
        if ( availableSize < 10 << 20 ) {
			// 10 << 20 is 10,485,760 bytes.
			recordEngine.stopAll();
        }
    }

    /**
     * The record engine reports the local user as uid 0, which is turned back into the real local
     * id before the event is posted.
     */
    @Override
    public final void onAVRecordingCompletion(long uid, final String fileName) {
        final long currentUid = uid == 0 ? config.userId : uid;
        Trace.info(TAG, "onAVRecordingCompletion ->" + uid);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onAVRecordingCompletion(currentUid, fileName);
                }
            }
        });
    }

    @Override
    public final void onAudioRecordingCompletion(final String filePath) {
        Trace.info(TAG, "onAudioRecordingCompletion");
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onAudioRecordingCompletion(filePath);
                }
            }
        });
    }

    /**
     * Works only when the negotiated video codec index is 5, the video parameter that joinChannel
     * offers. A srcUid of 0 tags the local stream, and any other value tags that remote stream.
     */
    @Override
    public final boolean registerRecordingUid(long srcUid, long terminalUid) {
        if (videoCodecIndex == 5) {
			VoiceEngineWrapper voice = voiceEngine;
			if (voice.nativeEngine.ensureEngine(false)) {
				VoiceEngineNative engine = voice.nativeEngine;
				engine.registerAVRecording(engine.nativeHandle, srcUid, terminalUid);
			}
			voice.nativeEngine.releaseEngine();

			VideoEngineWrapper video = videoEngine;
			if (srcUid == 0) {
                video.localVideo.setRecordingUid(terminalUid);
            } else {
                video.remoteVideo.setRecordingUid(srcUid, terminalUid);
            }

            return true;
        }

        return false;
    }

    /**
     * Returns false when the native engine cannot be reached or rejects the timestamp.
     */
    @Override
    public final boolean registerAudioRecording(long timestamp) {
		VoiceEngineWrapper voice = voiceEngine;
		boolean ok = false;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			ok = engine.registerAudioRecording(engine.nativeHandle, timestamp);
		}
		voice.nativeEngine.releaseEngine();
        return ok;
    }

    /**
     * Live mode only. remoteUsers also holds the local user, so more than one entry means at least
     * one peer is present. In that case capture is capped at 15 fps: 24 drops to 15, while 12
     * stays. With nobody else present the configured frameRate is restored.
     */
    private void refreshVideoBitrate() {
        if (!isLiveMode()) return;

        VideoFormat format = videoEngine.localVideo.currentFormat();
        if (remoteUsers.size() > 1) {
            if (format.fps > 15) {
                videoEngine.setCaptureFormat(format.width, format.height, 15);
            }
        } else {
            videoEngine.setCaptureFormat(format.width, format.height, frameRate);
        }
    }

    /**
     * Refuses while a start is pending. Only multi mode sends the request, so in a one-to-one call
     * it returns false. liveStarting stays true until a start or stop result arrives.
     */
    @Override
    public final synchronized boolean startLive() {
        Trace.info(TAG, "start live");

        synchronized (liveLock) {
            if (liveStarting) {
                Trace.error(TAG, "Ignoring start live request.");
                return false;
            }

            if (multiMode) {
                liveStarting = NetEngineWrapper.startLiveStream(liveUrl);
            }

            return liveStarting;
        }
    }

    /**
     * Refused while a start is still pending; otherwise the stop request is sent whatever the
     * mode.
     */
    @Override
    public final synchronized boolean stopLive() {
        Trace.info(TAG, "stop live");

        synchronized (liveLock) {
            if (liveStarting) {
                Trace.error(TAG, "Ignoring stop live request.");
                return false;
            }
        }

        return NetEngineWrapper.stopLiveStream();
    }

	/**
	 * Audience members cannot mix. The file must exist and be a regular file. The volume is
	 * clamped to 0 to 1 and stored rounded to one decimal, e.g. 0.74 becomes 0.7. On native
	 * success, channel 0 is marked for the mixed stream.
	 */
	@Override
	public final synchronized boolean startAudioMixing(String filePath, boolean loopback, boolean replace, int loopCount, float volume) {
		if (isAudience()) {
			Trace.info(TAG, "audience unsupported startAudioMixing");
			return false;
		}

        if (voiceEngine == null) {
            Trace.error(TAG, "start audio mixing error, voe is null!");
            return false;
        }

        if (TextUtils.isEmpty(filePath)) {
            Trace.error(TAG, "start audio mixing error, file path is empty!");
            return false;
        }

        File file = new File(filePath);

        if (!file.exists() || !file.isFile()) {
            Trace.error(TAG, "start audio mixing error, file illegality!");
            return false;
        }

        if (volume < 0) volume = 0;
        if (volume > 1) volume = 1;
        mixingVolume = Math.round(volume * 10) / 10f;

        Trace.info(TAG, "start audio mixing (file:" + file.getName()
                + ",loop:" + loopback
                + ",replace:" + replace
                + ",cycle:" + loopCount
                + ",volume:" + mixingVolume + ")");

        VoiceEngineWrapper voice = voiceEngine;
        int ret = -1;
        if (voice.nativeEngine.ensureEngine(false)) {
            VoiceEngineNative engine = voice.nativeEngine;
            ret = engine.startAudioMixing(engine.nativeHandle, filePath, loopback, replace, loopCount, mixingVolume);
            if (ret == 0) {
                voice.nativeEngine.markChannel(0L);
            }
        }
        voice.nativeEngine.releaseEngine();
        return ret == 0;
    }

    /**
     * Undoes startAudioMixing, unmarking channel 0 only when the native stop returns 0.
     */
    @Override
    public final synchronized boolean stopAudioMixing() {
		if (isAudience()) {
			Trace.info(TAG, "audience unsupported stopAudioMixing");
			return false;
		}

        if (voiceEngine == null) {
            Trace.error(TAG, "stop audio mixing error, voe is null!");
            return false;
        }

        Trace.info(TAG, "stop audio mixing");

        VoiceEngineWrapper voice = voiceEngine;
        int ret = -1;
        if (voice.nativeEngine.ensureEngine(false)) {
            VoiceEngineNative engine = voice.nativeEngine;
            ret = engine.stopAudioMixing(engine.nativeHandle);
            if (ret == 0) {
                voice.nativeEngine.unmarkChannel(0L);
            }
        }
        voice.nativeEngine.releaseEngine();
        return ret == 0;
    }

    /**
     * Returns true whenever the voice wrapper exists, even if the native engine could not be
     * reached; pauseAudioMixing below behaves the same.
     */
    @Override
    public final synchronized boolean resumeAudioMixing() {
        if (voiceEngine == null) {
            Trace.error(TAG, "resume audio mixing error, voe is null!");
            return false;
        }

        Trace.info(TAG, "resume audio mixing");

        VoiceEngineWrapper voice = voiceEngine;
        if (voice.nativeEngine.ensureEngine(false)) {
            VoiceEngineNative engine = voice.nativeEngine;
            engine.resumeAudioMixing(engine.nativeHandle);
        }
        voice.nativeEngine.releaseEngine();

        return true;
    }

    @Override
    public final synchronized boolean pauseAudioMixing() {
        if (voiceEngine == null) {
            Trace.error(TAG, "pause audio mixing error, voe is null!");
            return false;
        }

        Trace.info(TAG, "pause audio mixing");

        VoiceEngineWrapper voice = voiceEngine;
        if (voice.nativeEngine.ensureEngine(false)) {
            VoiceEngineNative engine = voice.nativeEngine;
            engine.pauseAudioMixing(engine.nativeHandle);
        }
        voice.nativeEngine.releaseEngine();

        return true;
    }

    /**
     * Handles both the first connect and a reconnect by consuming the matching flag; stray results
     * with neither flag set, or arriving when not running, are dropped. High-quality audio
     * survives only if the server allows it. onJoinedChannel is reported on a first connect, and
     * on a reconnect only when it failed (code other than 200).
     */
    @Override
    public final void onConnectedServer(auth_result result) {
        boolean connected = connecting.compareAndSet(true, false);
        boolean reconnected = reconnecting.compareAndSet(true, false);
        if (!connected && !reconnected) {
            return;
        }

		Trace.info(TAG, "onConnectedServer->" + result.toString());
        if (status.get() != KRunning) {
            Trace.info(TAG, "status not running");
            return;
        }

        audioHighQuality = audioHighQuality && result.audioQualityLegal;

        if (eventHandler != null) {
            // keep statistic if reconnect
            if (!reconnected || result.code != 200) {
                eventHandler.onJoinedChannel(result.code, result.videoFileName, result.audioFileName);
            }
        }

        // In multi mode a successful connect establishes the call locally with a built parameter
        // set. It uses this library's protocol version for both sides, the multi-mode audio
        // parameter, video parameter 5, screen index 0 and peer net type 2.
        if (multiMode && result.code == 200) {
            rtc_parameter parameter = new rtc_parameter();
            parameter.audio_parameter = AudioParameter.of(multiMode);
            parameter.video_parameter = 5;
            parameter.video_resolution = VideoSettings.maxResolutionIndex(multiMode);
            parameter.my_protocal_version = Netlib.version();
            parameter.other_protocal_version = Netlib.version();
            parameter.other_screen_resolution = 0;
            parameter.other_net_type = 2;
            onCallEstablished(parameter);
        }
	}

	/**
	 * Runs once per call: while inCall is already set, a repeat is treated as a reconnect and
	 * ignored. It negotiates protocol, codecs and resolutions, starts the audio device manager,
	 * then starts sending unless this user is audience, and finally replays users who joined
	 * early.
	 */
	@Override
    public final void onCallEstablished(rtc_parameter parameters) {
		synchronized (this) {
			Trace.info(TAG, "onCallEstablished");
			Trace.info(TAG, parameters.toString());

			if (status.get() != KRunning) {
				Trace.info(TAG, "status not running");
				return;
			}

            // check reconnect
            if (inCall) {
                Trace.info(TAG, "reConnecting");
                return;
			}

            inCall = true;

            // Negotiated version is the lower of both sides; for example, 24 and 20 give 20, which
            // disables high-quality audio below.
            int version = Math.min(parameters.my_protocal_version, parameters.other_protocal_version);
            Trace.info(TAG, "my protocol version -> " + parameters.my_protocal_version);
            Trace.info(TAG, "remote protocol version -> " + parameters.other_protocal_version);

            // save local user
            Peer local = new Peer();
            local.uid = config.userId;
            local.protocolVersion = version;
			// The local user is stored in remoteUsers with the negotiated version, which
			// startVoiceSend and startVideoSend read back.
			remoteUsers.put(config.userId, local);

			// init codec index
            audioCodecIndex = parameters.audio_parameter;
            Trace.info(TAG, "audio codec index -> " + audioCodecIndex);
            videoCodecIndex = parameters.video_parameter;
            Trace.info(TAG, "video codec index -> " + videoCodecIndex);

            // init remote resolution
            Trace.info(TAG, "video other decode resolution index -> " + parameters.video_resolution);
			// The peer's maximum caps the encode index, e.g. encode 7 with a peer maximum of 5
			// gives 5.
			maxResolutionIndex = parameters.video_resolution;
			// update encode resolution
			encodeResolution = Math.min(encodeResolution, maxResolutionIndex);
            Trace.info(TAG, "video encode resolution index -> " + encodeResolution);
            // init remote resolution
            int other_screen_resolution = parameters.other_screen_resolution;
            // The screen resolution table is built lazily on first use. An index missing from it
            // gives a null remoteResolution.
            if (ScreenResolutions.resolutions == null) {
                ScreenResolutions.initialize();
            }
            remoteResolution = ScreenResolutions.resolutions.get(other_screen_resolution);
            Trace.info(TAG, "video other resolution -> " + (remoteResolution == null ? "null" : remoteResolution.toString()));

            // filter if unsupported
            if (version < 10 || versionCode() < 1011) {
                // Cropping to the peer's screen needs protocol 10 or more and a native build of
                // 1011 or later; otherwise no peer resolution is used.
                remoteResolution = null;
                Trace.info(TAG, "disable video crop");
            }
            if (version < 24) {
                Trace.info(TAG, "disable audio high quality");
                audioHighQuality = false;
            }

			// dispatch joined callback
            if (eventHandler != null) {
                eventHandler.onCallEstablished();
            }

			// start audio device manager
			AudioDeviceManager manager = audioDeviceManager;
			// Audio-only calls default to device 2 and video calls to device 0, matching
			// setSpeakerOn's off and on choices. The default is used only if the manager has none
			// yet (-1).
			int defaultDevice;
			if (config.rtcMode != 2) {
				defaultDevice = 2;
			} else {
				defaultDevice = 0;
			}
			Preconditions.checkNotNull(Integer.valueOf(defaultDevice),
					"RtcAudioDeviceManager start error, default audio device is null");
			Preconditions.checkNotNull(this, "RtcAudioDeviceManager start error, event callback is null");
			Trace.info("RtcAudioDeviceManager", "start");
			ThreadChecker.checkThread();
			// Starts the audio device manager at most once. It saves the system audio mode,
			// speakerphone and microphone state, requests audio focus, switches to the configured
			// mode, unmutes the microphone and resets device selection. It then starts Bluetooth,
			// wired-headset and proximity tracking.
			if (manager.state == AudioDeviceManager.State.RUNNING) {
				Trace.error("RtcAudioDeviceManager", "AudioManager is already active");
			} else {
				Trace.debug("RtcAudioDeviceManager", "AudioManager starts...");
				manager.listener = this;
				manager.state = AudioDeviceManager.State.RUNNING;
				// save system audio state
				manager.savedAudioMode = manager.audioManager.getMode();
				manager.savedSpeakerphoneOn = manager.audioManager.isSpeakerphoneOn();
				manager.savedMicrophoneMute = manager.audioManager.isMicrophoneMute();
				Trace.info("RtcAudioDeviceManager",
						"save system audio state[audio mode:" + AudioDeviceManager.modeToString(manager.savedAudioMode)
						+ ", microphone mute:" + manager.savedMicrophoneMute + ", speakerphone on:" + manager.savedSpeakerphoneOn + "]");
				manager.hasWiredHeadset = manager.audioManager.isWiredHeadsetOn();
				manager.audioFocusListener = new AudioDeviceManager$2(manager);
				// Stream 0 and duration hint 2 are the Android voice-call stream and transient
				// gain; a result of 1 means the request was granted. A refused request is only
				// logged.
				if (manager.audioManager.requestAudioFocus(manager.audioFocusListener, 0, 2) == 1) {
					Trace.info("RtcAudioDeviceManager", "Audio focus request granted for VOICE_CALL streams");
				} else {
					Trace.error("RtcAudioDeviceManager", "Audio focus request failed");
				}
				Trace.info("RtcAudioDeviceManager",
						"set audio mode: " + AudioDeviceManager.modeToString(manager.audioConfig.mode));
				manager.audioManager.setMode(manager.audioConfig.mode);
				manager.setMicrophoneMute(false);
				manager.lastDevice = -1;
				manager.selectedDevice = -1;
				if (manager.defaultDevice == -1) {
					manager.defaultDevice = defaultDevice;
				}
				manager.availableDevices.clear();

				// start bluetooth manager
				BluetoothManager bluetooth = manager.bluetoothManager;
				ThreadChecker.checkThread();
				Trace.debug("BluetoothManager", "start");
				// Bluetooth starts only with permission, SCO available off call, a manager still
				// uninitialized and an adapter present. Profile 1 is the Android headset profile.
				// On success it listens for headset connection, audio and SCO broadcasts and moves
				// to HEADSET_UNAVAILABLE.
				if (!PermissionChecker.hasBluetoothPermission(bluetooth.context)) {
					Trace.error("BluetoothManager", "Missing permission android.permission.BLUETOOTH");
				} else if (!bluetooth.audioManager.isBluetoothScoAvailableOffCall()) {
					Trace.error("BluetoothManager", "Bluetooth is not available off call");
				} else if (bluetooth.state != BluetoothManager.State.UNINITIALIZED) {
					Trace.error("BluetoothManager", "Invalid BT state");
				} else {
					bluetooth.bluetoothHeadset = null;
					bluetooth.bluetoothDevice = null;
					bluetooth.scoConnectionAttempts = 0;
					bluetooth.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					if (bluetooth.bluetoothAdapter == null) {
						Trace.error("BluetoothManager", "Bluetooth is not supported  on this hardware platform");
					} else {
						BluetoothManager.logBluetoothAdapterInfo(bluetooth.bluetoothAdapter);
						if (!bluetooth.bluetoothAdapter.getProfileProxy(bluetooth.context, bluetooth.profileListener, 1)) {
							Trace.error("BluetoothManager", "BluetoothAdapter.getProfileProxy(HEADSET) failed");
						} else {
							IntentFilter filter = new IntentFilter();
							filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
							filter.addAction("android.bluetooth.headset.profile.action.AUDIO_STATE_CHANGED");
							filter.addAction("android.media.ACTION_SCO_AUDIO_STATE_UPDATED");
							ReceiverUtil.registerReceiver(bluetooth.context, bluetooth.receiver, filter);
							Trace.debug("BluetoothManager",
									"HEADSET profile state: "
									+ BluetoothManager.stateToString(bluetooth.bluetoothAdapter.getProfileConnectionState(1)));
							Trace.debug("BluetoothManager", "Bluetooth proxy for headset profile has started");
							bluetooth.state = BluetoothManager.State.HEADSET_UNAVAILABLE;
							Trace.debug("BluetoothManager", "start done: BT state=" + bluetooth.state);
						}
					}
				}
				// The device state is refreshed after Bluetooth starts, so a connected headset can
				// take part in the first routing choice.
				manager.updateAudioDeviceState();
				ReceiverUtil.registerReceiver(manager.context, manager.wiredHeadsetReceiver, new IntentFilter("android.intent.action.HEADSET_PLUG"));

				// start proximity tracking
				CallProximityManager proximity = manager.proximityManager;
				Trace.info("CallProximityManager", "start tracking");
				// The proximity listener is registered only once, at rate 3 (the normal sensor
				// delay). awaitingFirstEvent marks that no reading has arrived yet.
				if (proximity.proximitySensor != null && !proximity.sensorRegistered) {
					proximity.awaitingFirstEvent = true;
					Log.d("CallProximityManager", "Register sensor");
					proximity.sensorManager.registerListener(proximity, proximity.proximitySensor, 3);
					proximity.sensorRegistered = true;
				}
				if (!proximity.lockEnabled) {
					proximity.proximityLock.setEnabled(true);
					proximity.lockEnabled = true;
				}
				if (proximity.displayWatcher != null) {
					CallProximityManager.DisplayWatcher watcher = proximity.displayWatcher;
					watcher.displayManager.registerDisplayListener(watcher, null);
				}
				Trace.debug("RtcAudioDeviceManager", "AudioManager started");
			}

			// configure proximity sensor
			audioDeviceManager.setProximityEnabled(config.rtcMode != 2 && audioCallProximity);

            // Proximity stays on only in audio mode with the setting enabled. The peer's network
            // type then sets the bitrate limit level, which is always 0 in multi mode.
            BitrateController controller = BitrateController.getInstance();
            controller.setLimitLevel(multiMode ? 0 : limitLevelOf(parameters.other_net_type));
            if (isAudience()) {
                Trace.info(TAG, "role is audience");
            } else {
                // start voice send
                if (!startVoiceSend()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            if (eventHandler != null) {
                                eventHandler.onDeviceEvent(3002, "start voice send error");
                            }
                        }
                    });
                }

                // start video send
                startVideoSend();
            }

            // adjust video send and receive
            for (long uid : pendingUsers.keySet()) {
                // Users who joined before the call was established are replayed through onUserJoin
                // now that inCall is set, then the queue is emptied.
                onUserJoin(uid, pendingUsers.get(Long.valueOf(uid)));
            }
            pendingUsers.clear();
		}
	}

    @Override
    public final void onP2PState(int sessionState) {
		Trace.info(TAG, "onP2PState->" + sessionState);
    }

	/**
	 * Before the call is established the user is parked in pendingUsers. A known uid is treated as
	 * a reconnect: its voice and video channels are torn down and its sync state reset, keeping
	 * the stored Peer and its old protocol version. A new uid gets a Peer. Then playout and
	 * receive start, live fps is adjusted, the application is told, and the user receives the full
	 * status.
	 */
	@Override
    public final synchronized void onUserJoin(long uid, user_info userInfo) {
		Trace.info(TAG, "onUserJoin->" + uid + ", " + userInfo.toString());

        // pending user join
        if(!inCall) {
            pendingUsers.put(uid, userInfo);
            Trace.info(TAG, "pending user");
            return;
        } else if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
			return;
		}

        // check reconnect
        if (remoteUsers.containsKey(uid)) {
            // clear old user for reconnect
			videoEngine.stopRendering(uid);
            videoEngine.stopReceive(uid);
            videoEngine.removeChannel(uid);
            voiceEngine.stopPlayout(uid);
            voiceEngine.stopReceiving(uid);
            voiceEngine.deleteChannel(uid);
            if (syncNotifier != null) {
                syncNotifier.syncUser(uid);
            }
        } else {
            Peer peer = new Peer();
            peer.uid = uid;
            peer.protocolVersion = userInfo.net_version;
            peer.joinType = userInfo.join_type;
            remoteUsers.put(uid, peer);
        }

        // start media
		startVoicePlayout(uid);
        startVideoReceive(uid);
        refreshVideoBitrate();

        if (eventHandler != null) {
            eventHandler.onUserJoined(uid);
		}

        notifySync(SyncNotifier.Type.SYNC_ALL_STATUS, uid);
	}

	/**
	 * Tears down voice, then video, for the uid, removes it from remoteUsers and resets its sync
	 * state. The live fps is adjusted for the smaller group before the application is told.
	 * Ignored when not running.
	 */
	@Override
    public final synchronized void onUserLeave(long uid, int reason) {
		Trace.info(TAG, "onUserLeave->" + uid + " #" + reason);

		if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
			return;
		}

		// stop all
		stopVoicePlayout(uid);
		stopVoiceReceiving(uid);
		deleteVoiceChannel(uid);
		stopVideoRendering(uid);
		stopVideoReceive(uid);
		deleteVideoChannel(uid);

		// remove remote user
		remoteUsers.remove(Long.valueOf(uid));
        // syncNotifier is used without a null check here, unlike onUserJoin, but the status check
        // above returns before this line after a leave.
        syncNotifier.syncUser(uid);
        refreshVideoBitrate();

		Trace.info(TAG, "user remained->" + remoteUsers.size());

		// dispatch leave event
		if (eventHandler != null) {
			eventHandler.onUserLeave(uid, reason);
		}
	}

	/**
	 * Drops data outside a call. The read lock lets several deliveries run at once while dispose
	 * holds them off with the write lock. Data for a uid without a channel is discarded.
	 */
	@Override
    public final void onVideoData(byte[] data, long uid, int timestamp, int flag) {
        if (!inCall) return;

		RemoteVideoRegistry remote = videoEngine.remoteVideo;
		try {
			remote.lock.readLock().lock();
			VideoChannel channel = remote.channels.get(uid);
			if (channel != null) {
				channel.receive(timestamp, data, flag);
			}
		} finally {
			remote.lock.readLock().unlock();
		}
	}

	/**
	 * Outside a call the packet is dropped. The int timestamp is widened to long for the native
	 * receive call, with offset 0.
	 */
	@Override
    public final void onVoiceData(byte[] data, long uid, int timestamp, int flag) {
        if (!inCall) return;

		VoiceEngineWrapper voice = voiceEngine;
		long ts = timestamp;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			engine.receivePacket(engine.nativeHandle, uid, data, 0, flag, ts);
		}
		voice.nativeEngine.releaseEngine();
	}

    /**
     * Forwarded synchronously on the calling thread, not posted, and only while running.
     */
    @Override
    public final void onDisconnectServer() {
        Trace.info(TAG, "onDisconnectServer");

        if (status.get() != KRunning) {
            Trace.info(TAG, "status not running");
            return;
        }

        IRtcEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onDisconnectServer();
        }
    }

	@Override
    public final void onSelfLeave() {
		Trace.info(TAG, "onSelfLeave");

		IRtcEventHandler handler = eventHandler;
		if (handler != null) {
			handler.onLeaveChannel();
		}
	}

    @Override
    public final void onPeerDisconnected() {
        Trace.info(TAG, "onPeerDisconnected");
    }

	/**
	 * The quality is stored even if the application has no handler; it widens the key frame
	 * request throttle.
	 */
	@Override
    public final void onNetChange(long uid, int quality) {
		Trace.info(TAG, "onNetChange->" + quality);

		if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
			return;
		}

		netQualityLevel = quality;
		IRtcEventHandler handler = eventHandler;
		if (handler != null) {
			handler.onNetworkQuality(uid, quality);
		}
	}

    /**
     * Unlike the other callbacks, a non-running status is only logged: the rate still reaches the
     * native codec whenever the voice wrapper exists. The result is always 0.
     */
    @Override
    public final int onVoiceBitrate(int bitrate) {
		Trace.info(TAG, "Voice bitrate->" + bitrate);

		if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
		}

		VoiceEngineWrapper voice = voiceEngine;
		if (voice != null) {
			long rate = bitrate;
			if (voice.nativeEngine.ensureEngine(false)) {
				VoiceEngineNative engine = voice.nativeEngine;
				engine.setSendCodecRate(engine.nativeHandle, rate);
			}
			voice.nativeEngine.releaseEngine();
		}
		return 0;
	}

    @Override
    public final void onPeerNetTypeChange(int netType) {
        Trace.info(TAG, "onPeerNetTypeChange->" + netType);
        if (status.get() != KRunning) {
            Trace.info(TAG, "status not running");
            return;
        }

        BitrateController.getInstance().setLimitLevel(multiMode ? 0 : limitLevelOf(netType));
    }

    @Override
    public final void onProtocolIncompatible(int code) {
        Trace.info(TAG, "onProtocolIncompatible->" + code);

        if (status.get() != KRunning) {
            Trace.info(TAG, "status not running");
            return;
        }

        IRtcEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onProtocolIncompatible(code);
        }
    }

    /**
     * A negative packetWill asks the native engine to shrink the packet, and any other value to
     * grow it. It returns -1 when not running, or in multi or live mode.
     */
    @Override
    public final int onVoicePacketSize(int packetWill) {
        Trace.info(TAG, "voice packet size->" + packetWill);

		if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
			return -1;
		}

		if (isLiveMode() || multiMode) {
            Trace.info(TAG, "adjest packet size unsupported in live mode");
			return -1;
		}

		VoiceEngineWrapper voice = voiceEngine;
		int size = 0;
		boolean shrink = packetWill < 0;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			size = engine.adjustPacketSize(engine.nativeHandle, shrink);
		}
		voice.nativeEngine.releaseEngine();
		return size;
	}

	/**
	 * The bitrate goes to the local capturer only while it is active. It returns -1 only when not
	 * running.
	 */
	@Override
    public final int onVideoBitrate(int bitrate) {
		Trace.info(TAG, "Video bitrate->" + bitrate);

		if (status.get() != KRunning) {
			Trace.info(TAG, "status not running");
			return -1;
		}

		if (videoEngine.localVideo.isActive()) {
            videoEngine.localVideo.setBitrate(bitrate);
		}

		return 0;
	}

    /**
     * Only users present in remoteUsers are heard. The bytes are decoded with the platform default
     * charset, while sendCommand encodes as UTF-8.
     */
    @Override
    public final void onNotifyData(byte[] data, long uid) {
        if (data == null) return;

        if (syncNotifier != null && remoteUsers.containsKey(uid)) {
            syncNotifier.onNotify(new String(data), uid);
        }
    }

    /**
     * Results 200 and 201 both mean success; they switch live mode on and are reported to the
     * application as 200. Any result ends the pending start.
     */
    @Override
    public final void onStartLiveResult(int code) {
        synchronized (liveLock) {
            liveStarting = false;
            if (code == 200 || code == 201) {
                liveMode = true;
                code = 200;
            }
        }

        IRtcEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onStartLiveResult(code);
        }
    }

    /**
     * 200 and 250 both mean stopped; they switch live mode off and are reported as 200.
     */
    @Override
    public final void onStopLiveResult(int code) {
        synchronized (liveLock) {
            liveStarting = false;
            if (code == 200 || code == 250) {
                liveMode = false;
                code = 200;
            }
        }

        IRtcEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onStopLiveResult(code);
        }
    }

    /**
     * Packets are sent only when the network engine exists and its state is 1; otherwise they are
     * dropped. sendVideo below follows the same rule.
     */
    @Override
    public final void sendAudio(byte[] data, int seq, int ts) {
        NetEngineWrapper net = netEngine;
        if (net == null || net.state.get() != 1) return;

        Netlib.sendAudio(data, seq, ts);
    }

    @Override
    public final void sendVideo(byte[] data, int seq, int ts) {
        NetEngineWrapper net = netEngine;
        if (net == null || net.state.get() != 1) return;

        Netlib.sendVideo(data, seq, ts);
    }

    /**
     * Acts only on a change, using native playout as the muted state; unmuting recreates the
     * peer's receiver before marking it.
     */
    @Override
    public final synchronized void muteRemoteAudioStream(long uid, boolean bMute) {
		if (bMute) {
			if (!remoteAudioStreamMuted(uid)) {
				stopVoicePlayout(uid);
			}
		} else {
			if (remoteAudioStreamMuted(uid)) {
				startVoicePlayout(uid);
			}
		}
	}

    /**
     * Audience members cannot mute. Otherwise the native mute is applied even outside a call;
     * inside one, peers are also told.
     */
    @Override
    public final synchronized boolean muteLocalAudioStream(boolean bMute) {
		if (isAudience()) {
			Trace.info(TAG, "audience unsupported muteLocalAudioStream");
			return false;
		}

	    voiceEngine.setMuted(bMute);
        muteLocalAudio = bMute;
        if (!inCall) return true;

        notifySync(SyncNotifier.Type.SYNC_AUDIO_MUTE, -1);

        return true;
    }

    /**
     * Read from the native engine, so it reports false whenever the engine cannot be reached.
     */
    @Override
    public final synchronized boolean localAudioStreamMuted() {
		VoiceEngineWrapper voice = voiceEngine;
		boolean muted = false;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			muted = engine.isMute(engine.nativeHandle);
		}
		voice.nativeEngine.releaseEngine();
		return muted;
	}

    /**
     * Muted means not playing, so an unreachable native engine reports every remote stream as
     * muted.
     */
    @Override
    public final synchronized boolean remoteAudioStreamMuted(long uid) {
		VoiceEngineWrapper voice = voiceEngine;
		boolean playing;
		if (voice.nativeEngine.ensureEngine(false)) {
			VoiceEngineNative engine = voice.nativeEngine;
			playing = engine.playing(engine.nativeHandle, uid);
		} else {
			playing = false;
		}
		voice.nativeEngine.releaseEngine();
		return !playing;
	}

	/**
	 * Device 0 is the speaker choice, as set by setSpeakerOn; it reads the manager's current
	 * selection.
	 */
	@Override
	public final boolean isSpeakerOn() {
		synchronized (this) {
			AudioDeviceManager manager = audioDeviceManager;
			ThreadChecker.checkThread();
			return manager.selectedDevice == 0;
		}
	}

	/**
	 * On selects device 0 and off selects device 2; the audio device manager decides how the route
	 * actually changes.
	 */
	@Override
	public final synchronized void setSpeakerOn(boolean on) {
		audioDeviceManager.setDevice(on ? 0 : 2);
	}

	/**
	 * Needs a running call and a network engine in state 1. The command is sent as UTF-8 bytes,
	 * with the byte count rather than the character count as length.
	 */
	@Override
    public final void sendCommand(String command, long uid) {
		if (!inCall || status.get() != KRunning || netEngine == null) {
			Trace.info(TAG, "can not send command");
			return;
		}

		if (netEngine.state.get() != 1) return;
        byte[] data = command.getBytes(Charset.forName("UTF-8"));
        Netlib.sendNotify(data, data.length, uid);
    }

    /**
     * Without a handler every frame passes (true). filterVideoFrame below works the same way.
     */
    @Override
    public final boolean filterAudioFrame(AudioFrame audioFrame) {
        IRtcEventHandler handler = eventHandler;
        return handler != null ? handler.onAudioFrameFilter(audioFrame) : true;
    }

    /**
     * Reused between reports and only grown, so they can be longer than speakerNumber; the count
     * posted with them tells the handler how many entries are valid.
     */
    private long[] speakerUids;
    private int[] speakerVolumes;

    /**
     * uid 0 in a report stands for the local user and is replaced with the local id before the
     * arrays are posted to the main thread.
     */
    @Override
    public final void onReportSpeaker(final int speakerNumber, final long[] uid, final int[] volume, final int totalVolume) {
        if (speakerUids == null || speakerVolumes == null || speakerUids.length < speakerNumber) {
            speakerUids = new long[speakerNumber];
            speakerVolumes = new int[speakerNumber];
        }

        for (int i = 0; i < speakerNumber; i++) {
            long currentId = uid[i];
            int currentVolume = volume[i];
            if (currentId == 0) {
                currentId = config.userId;
            }
            speakerUids[i] = currentId;
            speakerVolumes[i] = currentVolume;
        }
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onReportSpeaker(speakerNumber, speakerUids, speakerVolumes, totalVolume);
                }
            }
        });
    }

    @Override
    public final void onMuteStatusChange(final long uid, final boolean mute) {
        Trace.info(TAG, "onMuteStatusChange->" + uid + "#" + mute);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onUserMuteAudio(uid, mute);
                }
            }
        });
    }

    /**
     * Forwarded only in video mode, and inverted: a camera that is on is reported as video not
     * muted.
     */
    @Override
    public final void onCameraStatusChange(final long uid, final boolean on) {
        Trace.info(TAG, "onCameraStatusChange->" + uid + "#" + on);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null && config.rtcMode == 2) {
                    eventHandler.onUserMuteVideo(uid, !on);
                }
            }
        });
    }

    /**
     * Mode 2 reports a switch to video and any other value a switch to audio.
     */
    @Override
    public final void onRtcModeChange(final long uid, final int mode) {
        Trace.info(TAG, "onRtcModeChange->" + uid + "#" + mode);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    if (mode == 2) {
                        eventHandler.onUserSwitchToVideo(uid);
                    } else {
                        eventHandler.onUserSwitchToAudio(uid);
                    }
                }
            }
        });
    }

    @Override
    public final void onFirstVideoFrameAvailable(final long uid) {
        Trace.info(TAG, "onFirstVideoFrameAvailable->" + uid);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onFirstVideoFrameAvailable(uid);
                }
            }
        });
    }

    @Override
    public final void onVideoDeviceEvent(final long uid, final int code, final String desc) {
        Trace.info(TAG, "onVideoDeviceEvent->" + uid + "#" + code + "#" + desc);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    // map to public event
                    eventHandler.onDeviceEvent(toVideoDeviceEvent(code), desc);
                }
            }
        });
    }

    /**
     * One-to-one calls only, and throttled to one request per (netQualityLevel + 1) seconds. At
     * quality 2 a new request is allowed 3000 ms after the last. The request goes to the peer
     * through the sync notifier.
     */
    @Override
    public final void requestRemoteKeyFrame(long uid) {
        if (!multiMode && SystemClock.elapsedRealtime() - lastKeyFrameRequest > (netQualityLevel + 1) * 1000) {
            notifySync(SyncNotifier.Type.REQ_VIDEO_KEY_FRAME, uid);
            Trace.info(TAG, "request remote key frame!");
            lastKeyFrameRequest = SystemClock.elapsedRealtime();
        }
	}

	@Override
    public final boolean filterVideoFrame(VideoFrame videoFrame) {
        IRtcEventHandler handler = eventHandler;
        return handler != null ? handler.onVideoFrameFilter(videoFrame) : true;
    }

    /**
     * The peer asked for a key frame; the local encoder produces one without throttling.
     */
    @Override
    public final void requestKeyFrame(long uid) {
        Trace.info(TAG, "onRequestKeyFrame->" + uid);
        videoEngine.localVideo.requestKeyFrame();
    }

	/**
	 * Outside a call it does nothing. It recomputes the video and audio bitrate ranges and RTT
	 * limits and pushes them to the network library when its state is 1 or 4. videoQuality is
	 * overwritten with the controller's video level, which also changes the preview format chosen
	 * later.
	 */
	@Override
    public final void onChange(boolean netChange, boolean audioChange, boolean videoChange) {
        if (!inCall) return;

        BitrateRange videoRange = BitrateController.getInstance().computeTargetBitrate();
        BitrateRange audioRange = BitrateController.getInstance().getAudioBitrateRange();

        NetEngineWrapper net = netEngine;
        int maxABitrate = audioRange.max;
        int minABitrate = audioRange.min;
        int maxRTT = BitrateController.getInstance().getMaxRtt();
        int minRTT = BitrateController.getInstance().getMinRtt();
        int maxVBitrate = videoRange.max;
        int minVBitrate = videoRange.min;
        int curentBitrate = videoRange.target;
        if (net.state.get() == 4 || net.state.get() == 1) {
            Netlib.setAudioRateAndRttThreshold(maxABitrate, minABitrate, maxRTT, minRTT);
            Netlib.setVideoRateThreshold(curentBitrate, maxVBitrate, minVBitrate);
        }

        videoQuality = BitrateController.getInstance().getVideoLevel();
        NetEngineWrapper net1 = netEngine;
        int quality = videoQuality;
        if (net1.state.get() == 4 || net1.state.get() == 1) {
            Netlib.setVideoQuality(quality);
        }
        if(netChange || videoChange) {
            Trace.info(TAG, "video bitrate -> " + videoRange.toString());
        }

        if(netChange || audioChange) {
            Trace.info(TAG, "audio bitrate -> " + audioRange.toString());
        }
	}

	/**
	 * The application hears of every change. Type 70 skips the reconnect check. For userType 2 the
	 * check runs 1000 ms later on the main thread, and for all other user types it runs at once.
	 */
	@Override
    public final void onConnectionTypeChanged(final int networkType) {
        Trace.info(TAG, "onConnectionTypeChanged (" + networkType + ")");
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onConnectionTypeChanged(networkType);
                }
            }
        });

        if (networkType != 70) {
            // check network change
            if (config.userType == 2) {
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        updateReconnecting();
                    }
                }, 1000L);
                return;
            }
            updateReconnecting();
        }
    }

    @Override
    public final void onAudioDeviceEvent(final int code, final String desc) {
        Trace.info(TAG, "onAudioDeviceEvent->" + code + "#" + desc);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onDeviceEvent(toAudioDeviceEvent(code), desc);
                }
            }
        });
    }

    /**
     * The native engine learns the new route first. The application is then told synchronously, on
     * the calling thread.
     */
    @Override
    public final void onAudioRouteChanged(int routing, Set available) {
		VoiceEngineWrapper voice = voiceEngine;
		if (voice != null) {
			if (voice.nativeEngine.ensureEngine(false)) {
				VoiceEngineNative engine = voice.nativeEngine;
				engine.notifyAudioRouter(engine.nativeHandle, routing);
			}
			voice.nativeEngine.releaseEngine();
		}

        IRtcEventHandler handler = eventHandler;
        if (handler != null) {
            handler.onAudioDeviceChanged(routing, available);
        }
	}

	@Override
    public final void onAudioMixingEvent(final int state) {
        Trace.info(TAG, "onAudioMixingEvent->" + state);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onAudioMixingEvent(toAudioMixingEvent(state));
                }
            }
        });
    }

	@Override
    public final void onFirstFrameRendered(final long uid) {
        Trace.info(TAG, "onFirstFrameRendered->" + uid);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onFirstVideoFrameRendered(uid);
                }
            }
        });
	}

    @Override
    public final void onFrameResolutionChanged(final long uid, final int width, final int height, final int rotation) {
        Trace.info(TAG, "onFrameResolutionChanged->" + uid + "#" + width + "x" + height + ":" + rotation);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onVideoFrameResolutionChanged(uid, width, height, rotation);
                }
            }
        });
    }

    /**
     * Posted only when key_video_fps_reported is enabled.
     */
    @Override
    public final void onVideoFpsReported(final long uid, final int fps) {
        if (fpsReported) {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    if (eventHandler != null) {
                        eventHandler.onVideoFpsReported(uid, fps);
                    }
                }
            });
        }
    }

    @Override
    public final void onSnapshot(final long uid, final boolean ok, final String bmpPath) {
        Trace.info(TAG, "onSnapshot->" + uid + "#" + ok);
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onTakeSnapshotResult(uid, ok, bmpPath);
                }
            }
        });
    }

    @Override
    public final void onVideoCapturerStarted(final boolean success) {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onVideoCapturerStarted(success);
                }
            }
        });
    }

    @Override
    public final void onVideoCapturerStopped() {
        mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                if (eventHandler != null) {
                    eventHandler.onVideoCapturerStopped();
                }
            }
        });
    }

    // map video device codes to public device events
    private static int toVideoDeviceEvent(int code) {
        // Codes 1 to 5 become 1001 to 1005, 10 and 11 become 1110 and 1111, and any other code
        // maps to 0.
        switch (code) {
            case 1:
                return 1001;
            case 2:
                return 1002;
            case 3:
                return 1003;
            case 4:
                return 1004;
            case 5:
                return 1005;
            case 10:
                return 1110;
            case 11:
                return 1111;
            default:
                return 0;
        }
    }

    // map audio device codes to public device events
    private static int toAudioDeviceEvent(int code) {
        // Codes 1 to 5 become 3001 to 3005 and anything else 0. That is why setRole and
        // onCallEstablished raise 3002 directly for a voice send failure.
        switch (code) {
            case 1:
                return 3001;
            case 2:
                return 3002;
            case 3:
                return 3003;
            case 4:
                return 3004;
            case 5:
                return 3005;
            default:
                return 0;
        }
    }

    // map audio mixing states to public mixing events
    private static int toAudioMixingEvent(int state) {
        // States 1, 2 and 4 become 3101, 3102 and 3104; state 3 and any other value map to 0.
        switch (state) {
            case 1:
                return 3101;
            case 2:
                return 3102;
            case 4:
                return 3104;
            default:
                return 0;
        }
    }

    /**
     * Version 12 gives 1, 13 or above gives 2, and anything below 12 gives 0.
     */
    private static int protocolVersionOf(int version) {
        if (version == 12) return 1;
        else if (version >= 13) return 2;
        else return 0;
    }

    // map peer network type to bitrate limit level
    private static int limitLevelOf(int netType) {
        // Net type 1 gives 40, 2 gives 20, 11 gives 50 and 12 gives 30, and any other type 0.
        // These are the level values that startVoiceSend's codec table switches on.
        switch (netType) {
            case 1:
                return 40;
            case 2:
                return 20;
            case 11:
                return 50;
            case 12:
                return 30;
            default:
                return 0;
        }
    }

    private static final String TAG = "RtcEngineImpl";

    // video capture frame rate
    private int frameRate;

    /**
     * Uid under which the local preview is rendered.
     */
    private static final int SESSION_LOCAL = 0;

    /**
     * joinChannel moves 1 to 2, then to 3 or back to 1; leaveChannel moves 3 to 4 to 1. Only 3
     * counts as running for the callbacks.
     */
    private static final int KStop = 1;
    private static final int KConnecting = 2;
    private static final int KRunning = 3;
    private static final int KStopping = 4;

    /**
     * Sent to the network library as client_name in buildNetConfig.
     */
    private static final String KNetLibName = "nrtc_net";
}
