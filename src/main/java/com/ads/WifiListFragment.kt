/*
 * Shows the current connection in a header and a list of scanned Wi-Fi networks, and reacts to
 * network, Wi-Fi and permission events. NetworkChangesHelp callbacks and user actions write
 * viewModel.state, and the state observer clears or refills the adapter from realWifiList. Scan
 * results flow through loadScanResults, which rebuilds realWifiList with names containing
 * ssidFilter first, then into markConnectedWifi, which sorts, lifts the connected or connecting
 * entry to the top and sets SET_DATA. Header views are written directly through binding, which is
 * null whenever no view exists, so every view access is null-safe.
 */
package com.ads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.WifiViewModel.State
import com.bytedance.sdk.d.DelayTestActivity
import com.bytedance.sdk.d.NetworkChangesHelp
import com.bytedance.sdk.d.NetworkTextActivity
import com.bytedance.sdk.d.ProtectNetActivity
import com.bytedance.sdk.d.R
import com.bytedance.sdk.d.SafeTextActivity
import com.bytedance.sdk.d.WifiBean
import com.pelvitec.libcore.util.StatusBarUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * fragmentImpl is told about every hidden/visible change from onHiddenChanged, for both
 * directions.
 */
class WifiListFragment(
    var fragmentImpl: TabVisibilityListener
) : BaseFragment() {

    /**
     * 0表示当前没有wifi的连接情况。
     * 1表示当前已经连接上wifi，wifi显示应该为已连接。
     * 2表示当前wifi正在连接中，wifi显示应该为正在连接。
     * */
    private var connectType = 0
    /**
     * Set in onCreateView and cleared in onDestroyView. Observers registered in onCreate can fire
     * while it is null, and then their view writes do nothing.
     */
    private var binding: WifiBinding? = null
    /**
     * Raised by the CONNECTION event and lowered by WRONG_PASSWORD, so the password-error toast is
     * shown at most once per connection attempt.
     */
    private var connecting = false
    /**
     * Set only when a password connection is started. WRONG_PASSWORD looks up the saved
     * configuration by this name, using an empty name when it is null.
     */
    private var selectedWifi: WifiBean? = null
    private var mobileConnected = false
    /**
     * The CONNECTION event stops early for SSIDs equal to one of these, so no list entry gets
     * marked as connecting for them.
     */
    private val ignoredSsids = listOf("0x", "<unknown ssid>")
    private val viewModel by lazy { ViewModelProvider(this)[WifiViewModel::class.java] }
    /**
     * Case-sensitive substring. Names containing it are grouped at the top of the list by both
     * loadScanResults and markConnectedWifi.
     */
    private val ssidFilter = "ibmc"
    private val matchedWifiList = ArrayList<WifiBean>()
    private val otherWifiList = ArrayList<WifiBean>()
    /**
     * matchedWifiList and otherWifiList are scratch buffers. Only realWifiList is handed to the
     * adapter.
     */
    private val realWifiList = ArrayList<WifiBean>()
    private val adapter by lazy { WifiAdapter() }
    private val networkChangesHelp by lazy { NetworkChangesHelp() }
    private val wifiHelper by lazy { WifiUtil }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered here with the fragment as lifecycle owner rather than the view,
        // so they outlive each view. This is why every binding access is null-safe.
        observeData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WifiBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        setupClickListeners()
        super.onViewCreated(view, savedInstanceState)
    }

    fun initView() {
        // Top padding equals the status bar height, so the content starts below the status bar.
        binding?.rootLayout?.setPadding( 0, StatusBarUtil.getStatusBarHeight(requireActivity()), 0, 0);
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = this@WifiListFragment.adapter
        }
    }

    fun observeData() {
        lifecycle.addObserver(networkChangesHelp)
        // Every callback is re-posted to the main dispatcher on lifecycleScope. View writes then
        // run on the main thread and stop once the fragment is destroyed.
        networkChangesHelp.onNetworkStateChanged { networkType ->
            lifecycleScope.launch(Dispatchers.Main) {
                when (networkType) {
                    NetworkChangesHelp.NetworkState.NO_NETWORK -> {
                        // The list switches to the no-network hint only when the Wi-Fi radio is
                        // off. With Wi-Fi on but unconnected, the list is left as it was.
                        if (!wifiHelper.isWifiEnabled()) {
                            viewModel.state.value = State.NO_NETWORK
                        }
                        binding?.wifiIcon?.setImageResource(R.mipmap.icon_no_wetwork)
                        binding?.statusText?.text = "未连接网络"
                        binding?.ssidText?.setViewVisible(false)
                        binding?.linkSpeedText?.text = "--"
                        binding?.signalText1?.text = "--"
                        binding?.signalText2?.text = "--"
                    }

                    NetworkChangesHelp.NetworkState.WIFI -> {
                        val info = wifiHelper.connectionInfo()
                        binding?.wifiIcon?.setImageResource(R.mipmap.wifi)
                        binding?.statusText?.text = "已连接"
                        binding?.ssidText?.text = info.ssid
                        binding?.ssidText?.setViewVisible(true)
                        binding?.linkSpeedText?.text = "${info.linkSpeed}ms"
                        binding?.signalText1?.text = "${viewModel.randomBetween(25, 40)}%"
                        binding?.signalText2?.text = "${viewModel.randomBetween(35, 50)}%"
                    }

                    NetworkChangesHelp.NetworkState.MOBILE -> {
                        // On mobile data with Wi-Fi off, the list shows the open-Wi-Fi hint
                        // instead of networks.
                        if (!wifiHelper.isWifiEnabled()) {
                            viewModel.state.value = State.OPEN_WIFI
                        }
                        binding?.wifiIcon?.setImageResource(R.mipmap.icon_4g)
                        binding?.statusText?.text = "已连接"
                        binding?.ssidText?.text = "4G数据流量"
                        binding?.ssidText?.setViewVisible(true)
                        binding?.linkSpeedText?.text = "${viewModel.randomBetween(5, 20)}ms"
                        binding?.signalText1?.text = "--%"
                        binding?.signalText2?.text = "--%"
                        mobileConnected = true
                    }

                    else -> {}
                }
            }
        }

        networkChangesHelp.onWifiEventChanged { wifiEvent ->
            lifecycleScope.launch(Dispatchers.Main) {
                when (wifiEvent) {

                    NetworkChangesHelp.WifiEvent.WIFI_OPEN -> {
                        handleWifiOpen()
                    }

                    NetworkChangesHelp.WifiEvent.WIFI_CLOSE -> {
                        wifiHelper.disconnect()
                    }

                    NetworkChangesHelp.WifiEvent.CONNECTION -> {
                        connecting = true
                        val info = wifiHelper.connectionInfo()
                        // return@launch ends only this coroutine. connecting has already been set
                        // to true.
                        if (info.ssid in ignoredSsids) return@launch
                        connectType = 2
                        // Any type other than 1 makes markConnectedWifi label the matching entry
                        // "正在连接". connectType is kept so later scans reuse the same label.
                        markConnectedWifi(info.ssid, connectType)
                    }

                    NetworkChangesHelp.WifiEvent.CONNECTED -> {
                        if (mobileConnected) {
                        }
                        val info = wifiHelper.connectionInfo()
                        // Type 1 labels the entry "已连接". Later SCAN refreshes keep this label
                        // until another event changes connectType.
                        connectType = 1
                        markConnectedWifi(info.ssid, connectType)
                    }

                    NetworkChangesHelp.WifiEvent.DISCONNECT -> {
                        // Every entry is reset in place. The list order is left unchanged.
                        realWifiList.forEach { it.state = "未连接" }
                        adapter.setData(realWifiList)
                    }

                    NetworkChangesHelp.WifiEvent.SCAN -> {
                        // Scan results are ignored while Wi-Fi is disabled.
                        if (wifiHelper.isWifiEnabled()) {
                            refreshConnectedWifi()
                        }
                    }

                    NetworkChangesHelp.WifiEvent.WRONG_PASSWORD -> {
                        if (connecting) {
                            AsyncUtils.showToast("密码错误")
                            connecting = false
                        }
                        // Removes the saved configuration whose name matches the network last
                        // tried with a password, then resets all labels.
                        wifiHelper.findConfiguration(selectedWifi?.wifiName ?: "")?.let {
                            wifiHelper.forgetNetwork(it.networkId)
                            wifiHelper.getNetworkStatus(it.networkId)
                        }
                        realWifiList.forEach { it.state = "未连接" }
                        adapter.setData(realWifiList)
                    }

                    else -> {}
                }
            }
        }

        // Null values are skipped. SCAN, NO_NETWORK, OPEN_WIFI and NO_FIND_WIFI each empty the
        // list and set a different empty-text hint. SET_DATA only pushes the current list.
        viewModel.state.observe(this) { value ->
            value ?: return@observe
            when (value) {
                State.SCAN -> {
                    realWifiList.clear()
                    adapter.setData(realWifiList)
                    adapter.setEmptyText(viewModel.scanHint(requireActivity()))
                    // Runs in lifecycleScope, so the scan is never requested if the fragment is
                    // destroyed within the 2000 ms. Results come back later as the SCAN Wi-Fi
                    // event, which reaches refreshConnectedWifi.
                    lifecycleScope.launch {
                        delay(2000)
                        wifiHelper.scanWifi()
                    }
                }

                State.NO_NETWORK -> {
                    realWifiList.clear()
                    adapter.setData(realWifiList)
                    adapter.setEmptyText(viewModel.noNetworkHint(requireActivity()))
                }

                State.OPEN_WIFI -> {
                    realWifiList.clear()
                    adapter.setData(realWifiList)
                    adapter.setEmptyText(viewModel.openWifiHint(requireActivity()))
                }

                State.NO_FIND_WIFI -> {
                    realWifiList.clear()
                    adapter.setData(realWifiList)
                    adapter.setEmptyText(viewModel.noWifiHint(requireActivity()))
                }

                State.SET_DATA -> {
                    adapter.setData(realWifiList)
                }

                else -> {}
            }
        }
        // A local variable captured by the observer, so one dialog is created with the first bean
        // and then reused through setWifiBean. A selection that arrives while the dialog is
        // showing is dropped. wifiSelected is read from the class itself, not from this fragment's
        // viewModel.
        var wifiDialog: WifiDetailDialog? = null
        WifiViewModel.wifiSelected.observe(this) { wifiBean ->
            if (wifiDialog == null) {
                wifiDialog = WifiDetailDialog(requireActivity(), wifiBean)
            }
            wifiDialog?.let { dlg ->
                if (!dlg.isShowing) {
                    dlg.setWifiBean(wifiBean)
                    dlg.show()
                }
            }
        }
        // Steps come from checkPermission. 1 refreshes the header and starts the scan flow. 2 does
        // the same and also shows PermissionDialog. 3 and 4 only show the dialog.
        viewModel.permissionState.observe(this) { step ->
            when (step) {
                1 -> updateConnectedState()
                2, 3, 4 -> {
                    if (step == 2) updateConnectedState()
                    PermissionDialog(requireActivity()).show()
                }
            }
        }
    }

    fun setupClickListeners() {
        // Each button disables itself for 1000 ms to absorb repeated taps. It opens its activity
        // only when NetworkUtils reports a network, and otherwise shows a toast.
        binding?.safeTextView?.setOnClickListener { view ->
            view.isClickable = false
            if (NetworkUtils.isNetworkAvailable()) {
                requireActivity().startActivity(
                    Intent(requireActivity(), SafeTextActivity::class.java)
                )
            } else {
                AsyncUtils.showToast("没有网络")
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }
        binding?.networkTextView?.setOnClickListener { view ->
            view.isClickable = false
            if (NetworkUtils.isNetworkAvailable()) {
                requireActivity().startActivity(
                    Intent(requireActivity(), NetworkTextActivity::class.java)
                )
            } else {
                AsyncUtils.showToast("没有网络")
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }
        binding?.protectNetView?.setOnClickListener { view ->
            view.isClickable = false
            if (NetworkUtils.isNetworkAvailable()) {
                requireActivity().startActivity(
                    Intent(requireActivity(), ProtectNetActivity::class.java)
                )
            } else {
                AsyncUtils.showToast("没有网络")
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }

        binding?.delayTestView?.setOnClickListener { view ->
            view.isClickable = false
            if (NetworkUtils.isNetworkAvailable()) {
                requireActivity().startActivity(
                    Intent(requireActivity(), DelayTestActivity::class.java)
                )
            } else {
                AsyncUtils.showToast("没有网络")
            }
            view.postDelayed({ view.isClickable = true }, 1000)
        }

        binding?.throttleView?.setOnClickListener { view ->
            // 只做防重复点击处理，没有其他操作
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 1000)
        }

        binding?.rescanView?.setOnClickListener { view ->
            view.isClickable = false
            // Follows the same path as the WIFI_OPEN event: scan, enable Wi-Fi, or show the
            // open-Wi-Fi hint.
            handleWifiOpen()
            view.postDelayed({ view.isClickable = true }, 1000)
        }

        // The adapter's connected flag picks the dialog. The connection itself is started only in
        // the password dialog's callback, including for open networks.
        adapter.setOnItemClick { bean, connected ->
            if (connected) {
                WifiConnectedDialog(requireActivity(), bean).show()
            } else {
                WifiPasswordDialog(requireActivity(), bean) { pwd ->
                    val encrypt = wifiHelper.getCipherType(bean.capabilities)
                    // Open networks show the ad slot and connect with a null password. Secured
                    // ones store selectedWifi for WRONG_PASSWORD and toast when connect returns
                    // false.
                    if (encrypt == WifiUtil.CipherType.WIFICIPHER_NOPASS) {
                        // The nullable activity is checked because the callback may run after the
                        // fragment is detached, where requireActivity would throw.
                        if (activity != null) {
                            AdLoader.show(activity, AdSlot.NO_PASS_CONNECT)
                        }
                        wifiHelper.connect(bean.wifiName, null, bean.capabilities)
                    } else {
                        selectedWifi = bean
                        if (!wifiHelper.connect(bean.wifiName, pwd, bean.capabilities)) {
                            AsyncUtils.showToast("连接失败")
                        }
                    }
                }.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 88 is handled. grantResults is not read, because checkPermission
        // queries the current grant state itself.
        if (requestCode == 88) {
            checkPermission()
        }
    }

    override fun onDestroyView() {
        // Drops the view references. Observers that keep running afterwards then skip their view
        // writes.
        binding = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Location permissions are requested each time the fragment becomes visible, and a denial
        // shows PermissionDialog.
        if (!hidden) {
            PermissionHelper.requestPermissions(
                requireActivity(),
                PermissionHelper.locationPermissions()
            ) { granted ->
                if (!granted) PermissionDialog(requireActivity()).show()
            }
        }
        AsyncUtils.runSafely {
            fragmentImpl.onVisibilityChanged(hidden, requireActivity())
        }
    }

    private fun checkPermission() {
        // Checked from the full permission set down to narrower sets, and the first one satisfied
        // decides the step. For example, location granted without the full set gives 2.
        if (PermissionHelper.hasPermissions(requireActivity(), PermissionHelper.permissions())) {
            viewModel.permissionState.value = 1
        } else if (PermissionHelper.hasPermissions(requireActivity(), PermissionHelper.locationPermissions())) {
            viewModel.permissionState.value = 2
        } else if (PermissionHelper.hasPermissions(requireActivity(), PermissionHelper.extraPermissions())) {
            viewModel.permissionState.value = 3
        } else {
            viewModel.permissionState.value = 4
        }
    }

    /**
     * Without location access the list shows the open-Wi-Fi hint even if Wi-Fi is on. With access
     * and Wi-Fi off, it only enables Wi-Fi, and the WIFI_OPEN event handler later calls this
     * method again to reach SCAN.
     */
    private fun handleWifiOpen() {
        if (viewModel.hasLocationAccess(requireActivity())) {
            if (wifiHelper.isWifiEnabled()) {
                viewModel.state.value = State.SCAN
            } else {
                wifiHelper.enableWifi(App.context)
            }
        } else {
            viewModel.state.value = State.OPEN_WIFI
        }
    }

    /**
     * The header is filled only when connected, but the scan-or-enable step below runs in both
     * cases.
     */
    private fun updateConnectedState() {
        if (wifiHelper.isConnected()) {
            val info = wifiHelper.connectionInfo()
            binding?.wifiIcon?.setImageResource(R.mipmap.wifi)
            binding?.statusText?.text = "已连接"
            binding?.ssidText?.text = info.ssid
            binding?.ssidText?.setViewVisible(true)
            binding?.linkSpeedText?.text = "${info.linkSpeed}ms"
            binding?.signalText1?.text = "${viewModel.randomBetween(25, 40)}%"
            binding?.signalText2?.text = "${viewModel.randomBetween(35, 50)}%"
        }
        if (wifiHelper.isWifiEnabled()) {
            handleWifiOpen()
        } else {
            wifiHelper.enableWifi(App.context)
        }
    }

    /**
     * An empty scan sets NO_FIND_WIFI, and markConnectedWifi then returns early. A non-empty scan
     * ends with SET_DATA from markConnectedWifi.
     */
    private fun refreshConnectedWifi() {
        loadScanResults()
        if (realWifiList.isEmpty()) viewModel.state.value = State.NO_FIND_WIFI
        val info = wifiHelper.connectionInfo()
        markConnectedWifi(info.ssid, connectType)
    }

    private fun loadScanResults() {
        // All three lists are rebuilt from scratch on every scan. If the scan returns nothing,
        // realWifiList is left empty and markConnectedWifi then returns early.
        val list = wifiHelper.scanResults()
        realWifiList.clear()
        matchedWifiList.clear()
        otherWifiList.clear()
        if (!CollectionUtils.isEmpty(list)) {
            for (result in list) {
                // Each scan result becomes a bean labelled "未连接", with its raw level converted by
                // toSignalLevel and stored as text.
                val bean = WifiBean().apply {
                    wifiName = result.SSID
                    setState("未连接")
                    capabilities = result.capabilities
                    setLevel(wifiHelper.toSignalLevel(result.level).toString())
                    scanResult = result
                }
                otherWifiList.add(bean)
                // A matching bean stays in otherWifiList as well until the loop below removes it.
                if (bean.wifiName.contains(ssidFilter)) {
                    matchedWifiList.add(bean)
                }
            }

            for (i in matchedWifiList.indices) {
                if (otherWifiList.contains(matchedWifiList[i])) {
                    otherWifiList.remove(matchedWifiList[i])
                }
                // Same reversal as in markConnectedWifi: the last matching scan result ends up first.
                // The equality check on the beans decides which entries are dropped from
                // otherWifiList.
                realWifiList.add(0, matchedWifiList[i])
            }

            try {
                Thread.sleep(200)
                // Non-matching networks are appended after the matched group, in scan order.
                for (i in otherWifiList.indices) {
                    realWifiList.add(otherWifiList[i])
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * wifiName comes from connectionInfo and is compared with each bean name wrapped in double
     * quotes. For example, "\"Home\"" matches a bean named Home, while an unquoted Home matches
     * nothing.
     */
    private fun markConnectedWifi(wifiName: String, type: Int) {
        val bean = WifiBean()
        // On an empty list this returns before SET_DATA, so the adapter keeps whatever it last
        // showed (after an empty scan, the no-Wi-Fi hint).
        if (CollectionUtils.isEmpty<WifiBean>(realWifiList)) return

        // After sorting, matching names are pulled out in sorted order and inserted at index 0 one
        // by one, so they appear reversed above the rest. For example, sorted [X1, Y, X2] with X1
        // and X2 matching becomes [X2, X1, Y].
        WifiSortUtils.sort(realWifiList)
        matchedWifiList.clear()
        val iterator = realWifiList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.wifiName.contains(ssidFilter)) {
                matchedWifiList.add(item)
                iterator.remove()
            }
        }
        try {
            Thread.sleep(200)
            for (i in matchedWifiList.indices) {
                realWifiList.add(0, matchedWifiList[i])
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        // Only the first name match is used. A fresh bean copies its level, name, capabilities and
        // scanResult with the new label, then replaces the original at index 0, above the matched
        // group.
        var index = -1
        for (i in realWifiList.indices) {
            val item = realWifiList[i]
            if (index == -1 && "\"${item.wifiName}\"" == wifiName) {
                bean.setLevel(item.level)
                bean.wifiName = item.wifiName
                bean.capabilities = item.capabilities
                bean.scanResult = item.scanResult
                if (type == 1) {
                    bean.setState("已连接")
                } else {
                    bean.setState("正在连接")
                }
                index = i
            }
        }

        if (index != -1) {
            realWifiList.removeAt(index)
            realWifiList.add(0, bean)
        }
        // Set even when no entry matched, so the list is still pushed. LiveData dispatches every
        // setValue, so a repeated SET_DATA still reaches the observer.
        viewModel.state.value = State.SET_DATA
    }
}
