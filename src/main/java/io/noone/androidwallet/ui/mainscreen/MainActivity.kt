/*
 * Runs the wallet's screens inside one activity, with a main fragment container and two
 * bottom-sheet containers: the first sheet is persistentWalletsFragment and the second, which
 * stacks above it, is transferringTransactionFragment. Screens send navigation messages to
 * handleNavigationMessage, which turns each one into a fragment transaction, a dialog, a sheet
 * state change or a system intent. The lifecycle methods set up the start-up login check, the
 * sheet behaviors, the Web3 request pipeline, and the system-message and network subscriptions,
 * and onStop reports to the locking manager when a lockable screen is left. Incoming intents go
 * through resolveFromIntent, which hands deep links to the presentation model at once or keeps
 * them with setIntent until a confirmed PIN runs them again. The sheet behaviors and tint views
 * are assigned in onCreate, so any message that touches them must arrive after onCreate has run.
 */
package io.noone.androidwallet.ui.mainscreen

import about.AboutFragment
import app.rx.lambdas.AddressesListFragment as AddressBookFragment
import addtoken.AddTokenFragment
import app.alerts.edit.PriceAlertFragment
import io.noone.androidwallet.ui.settings.alertsettings.AlertSettingsFragment as PriceAlertsFragment
import alerttype.AlertTypeSelectorDialog
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.assetdetail.AssetFragment
import assetinfo.AssetInfoDialog
import app.market.networkselector.AssetNetworkSelectorFragment as AssetNetworkSelectorDialog
import assetoptions.AssetOptionsDialog
import backpress.BackPressHandler
import backup.CreateBackupFragment
import backupflow.BackupFlowFragment
import backupsheet.BackupSheetFragment
import backuptransitions.BackupTransition
import base.PmActivity
import app.dapp.ui.DappItem
import obtaria.ObtaRiaFactory
import buy.BuyScreenMessage
import io.noone.androidwallet.ui.market.about.details.DetailsScreen as CoinDetailsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.reown.android.Core
import com.reown.android.CoreInterface
import com.reown.walletkit.client.WalletKit
import common.BackMessage
import contacts.ContactsFragment
import wallet.currency.WalletCurrencyFragment as CurrencyFragment
import customtoken.CustomTokenFragment
import databinding.AppPopUpBinding
import dialogs.InfoDialog
import entrypoint.BuyEntryPoint
import entrypoint.ExchangeEntryPoint
import exchange.ExchangeDetailsMessage
import exchange.ExchangeHistoryMessage
import exchange.ExchangeOperationsMessage
import exchange.ExchangeScreenMessage
import exchange.ShowExchangeProcessingMessage
import exchangeprocessing.ExchangeProcessingDialog
import extensions.BackupFlowTransition
import extensions.describeBundle
import extensions.describeIntent
import extensions.isOrFalse
import extensions.observeOnMain
import extensions.observeSingleOnMain
import extensions.subscribeOnBackground
import extensions.subscribeSingleOnBackground
import externalscreens.ExternalScreenMessage
import feedback.FeedbackFragment
import fragmentargs.withArguments
import fragmentnav.TransactionMode
import fragmentnav.back
import fragmentnav.navigateTo
import fragmentnav.newRoot
import fragmentnav.popTo
import datastore.DataStoreGateway
import device.DeviceGateway
import app.list.HistoryFragment
import historyfilter.HistoryFilterFragment
import historyitem.HistoryItemFragment
import app.bottomnav.MainFragment as HomeFragment
import app.bottomnav.handleModuleError
import app.bottomnav.handleModuleResult
import app.bottomnav.NavigationPresenter as HomePm
import home.NoOpAction
import home.TabSelection
import importbackup.ImportBackupFragment
import wallet.onboarding.OnboardingFragment as IntroFragment
import intro.IntroType
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import app.settings.limits.SetLimitsDialog as LimitsFragment
import app.mnemonic.MnemonicWellDoneFragment as MnemonicWellDoneDialog
import io.noone.androidwallet.ui.settings.mnemonicwelldone.MnemonicWellDoneCallback
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import language.LanguageFragment
import legal.LegalScreen
import lock.LockEvent
import locking.AppLockingManager
import logging.AppLog
import login.IsLoginUseCase
import login.LoginStateMapper
import logout.LogoutDialog
import main.AfterLoginTransition
import app.home.ui.FirstSheetCallback
import exchange.approve.IgnoredErrorConsumer
import main.LogoutTransition
import app.home.ui.MainViewModel as MainPm
import app.deeplink.DeepLinkManager
import app.deeplink.gateway.DeeplinkScreenGateway
import app.inapp.InAppModule
import app.valvonor.ValvoNorParamsWatcher
import main.OnboardingHomeTransition
import main.PairingErrorCallback
import main.PairingSuccessCallback
import main.PendingMessageAction
import main.RestartTransition
import app.home.ui.SecondSheetCallback
import app.home.ui.MainFeedFragment as WalletTabFragment
import main.WelcomeRootTransition
import app.market.MarketFragment
import app.brarenia.BrareNiaFragment as MarketBrareNiaDialog
import marketsearch.MarketSearchFragment
import messages.BackStackClearListener
import messages.BackupMessage
import messages.FlowMessage
import messages.MainMessage
import messages.PriceAlertMessage
import messages.ReceiveMessage
import messages.SecurityMessage
import messages.SelectorMessage
import messages.SettingsMessage
import messages.SheetMessage
import messages.TradeMessage
import messages.WalletConnectMessage
import model.ThemeMode
import module.ActivityActionMessage
import module.AddScreenMessage
import module.ModuleDialogMessage
import module.ModuleErrorMessage
import module.ModuleResultMessage
import module.OpenHomeMessage
import module.OpenWalletTabMessage
import module.StartActivityIntentMessage
import module.StartIntentMessage
import moduledialog.ModuleDialog
import multisign.MultiSignFragment
import navigation.NavigationMessage
import navigation.NavigationMessageHandler
import navigation.ShowMemoMessage
import network.NetworkMonitoring
import notifications.NotificationsFragment
import notifications.SystemMessageAction
import notificationsettings.NotificationSettingsFragment
import notifier.SystemMessageNotifier
import onboarding.OnboardingCompletedMessage
import onboarding.onboardingStep
import events.OnboardingEvent
import payment.PaymentFragment
import pending.PendingTransactionsFragment
import app.pin.flow.CheckPinFragment as BasePinFragment
import app.pin.flow.CheckPinFragment as EnterPinFragment
import app.pin.PinCaller
import callers.CallerType as PinCallerType
import presentation.acceptValue
import presentation.passTo
import qrcode.QrCodeFragment
import rate.RateDialog
import backup.BackupResult
import receive.ReceivePm
import receive.ReceiveSheetFragment
import referral.ReferralFragment
import rename.RenameWalletFragment
import rootcallbacks.BrowserTransition
import rootcallbacks.HomeRootTransition
import routing.ScreenRoute
import rxutil.SkipWhileInProgress
import scanner.QrScannerFragment
import screencallbacks.AddScreenTransition
import screencallbacks.IntroRootTransition
import securitycheck.SecurityCheckFragment
import app.security.ui.SecurityFragment as SecuritySettingsFragment
import setpin.SetPinFragment
import app.balances.DalreNorFragment as WalletsSheetFragment
import selection.SelectorType
import sheets.BaseSheetFragment
import sheets.StatusTransition
import sheets.WarningSheetFragment
import infosheet.InfoSheetFragment
import snackbar.SnackbarPosition
import support.SupportFragment
import supportchat.SupportChatFragment
import systemmessage.SystemMessage
import systemmessage.SystemMessageConsumer
import systemmessage.SystemMessageType
import tabs.WalletTab
import theme.ThemeFragment
import transaction.TransactionDetailsFragment
import transitions.HomeTransition
import transitions.ImportRootTransition
import resources.ResourcesFragment as TronWalletFragment
import txstatus.TransactionStatusFragment
import uicommon.TransitionAnimation
import uuid.UuidAppProvider
import viewutils.AutoLockingDialogAction
import viewutils.isNightMode
import viewutils.newColorFromAttr
import viewutils.setGone
import viewutils.setVisible
import viewutils.showPopUp
import app.walletconnect.ui.WalletConnectFragment
import app.walletdetails.WalletDetailsPagerFragment
import app.wallet.ui2.WalletFragment
import app.balances.DalreNorFragment
import walletsetup.BluetoothPermissionRequester
import walletsetup.WalletSetupArgs
import walletsetup.WalletSetupFragment
import app.wallets.WalletsFragment as WalletsListFragment
import web3.Web3Communicator
import web3.Web3ErrorConsumer
import web3.Web3RequestConsumer
import web3.Web3RequestFilter
import web3.Web3RequestMapper
import loginscreen.TiltShadowFragment as WelcomeFragment

/**
 * Implements NavigationMessageHandler, so the messages from every hosted screen end up in the one
 * large when in handleNavigationMessage; the lock state comes from appLockingManager and the
 * sheets from the two behaviors below.
 */
class MainActivity : PmActivity<MainPm>(), NavigationMessageHandler {

  /**
   * Holds the subscription to the system-message relay. It is created in onResumeFragments,
   * disposed before each new subscription so only one consumer is live, and disposed again in
   * onStop.
   */
  var systemMessageDisposable: CompositeDisposable? = null
  /**
   * Holds the network-availability subscription. observeNetworkAvailability replaces it on each
   * resume, and onStop disposes it.
   */
  var networkAvailabilityStateChangeDisposable: Disposable? = null
  /**
   * Shared by the start-up login check in onCreate and the onboarding-step lookup in the
   * OnboardingEvent branch. Each disposes the previous subscription before assigning its own, so a
   * late result from one cannot navigate after the other has started; onDestroy disposes it.
   */
  var checkLoginStateDisposable: Disposable? = null
  /**
   * Holds the delayed auto-locking dialog timer from handleSystemMessageType. onStop disposes it,
   * so the dialog cannot open after the activity has stopped.
   */
  var showAutoLockingOnResumeDisposable: Disposable? = null
  /**
   * Despite its name, this holds the subscription to deviceGateway.observeThemeChanges set up in
   * onCreate; onDestroy disposes it.
   */
  var applicationUuidDisposable: Disposable? = null

  /**
   * Bottom-sheet behavior of the persistentWalletsFragment container, assigned in onCreate after
   * setContentView; a message that reads it before then throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mFirstBottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>
  /**
   * Behavior of the transferringTransactionFragment container, the second sheet; screens opened
   * from the first sheet go here so they sit above it.
   */
  lateinit var mSecondBottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>
  /**
   * Tint overlays behind the two sheets. ShowPinLock and BackToWalletTab zero their alpha when
   * they hide the sheets, and both alphas survive recreation through the
   * "args_*_bottom_sheet_tint_alpha" keys.
   */
  lateinit var firstBottomSheetTintView: View
  lateinit var secondBottomSheetTintView: View

  /**
   * Set to true by every theme-change emission and not reset anywhere in this class. While true,
   * onStop does not report AppHidden, and a recreated activity does not request the lock, because
   * the value is saved as "args_is_change_theme".
   */
  var isActivityHasResumed = false

  /**
   * Built once in init and returned by providePresentationModel, so the base class binds this same
   * instance that handleNavigationMessage and resolveFromIntent feed.
   */
  lateinit var pm: MainPm
  lateinit var dataStoreGateway: DataStoreGateway
  lateinit var networkMonitoring: NetworkMonitoring
  lateinit var isLoginUseCase: IsLoginUseCase
  lateinit var deviceGateway: DeviceGateway
  lateinit var web3Communicator: Web3Communicator
  lateinit var systemMessageNotifier: SystemMessageNotifier
  lateinit var uuidAppProvider: UuidAppProvider
  lateinit var appLockingManager: AppLockingManager

  /**
   * Starts as a NoOpAction and is replaced by a PendingMessageAction that wraps the message when a
   * FlowMessage.RunOnResume arrives.
   */
  var pendingAction: () -> Unit

  /**
   * Dependencies come from App.component() while the activity is constructed, before onCreate, so
   * the app component must already exist when the system creates this activity.
   */
  init {
    val component = App.component()
    systemMessageNotifier = component.systemMessageNotifierProvider.get()
    dataStoreGateway = component.dataStoreGatewayProvider.get()
    networkMonitoring = component.networkMonitoringProvider.get()
    isLoginUseCase = component.isLoginUseCaseProvider.get()
    deviceGateway = component.deviceGatewayProvider.get()
    web3Communicator = component.web3CommunicatorProvider.get()
    // The presentation model gets fresh deep-link, in-app and ValvoNor helpers plus the locking
    // manager. The locking-manager provider is asked again below for the field; the two are the
    // same object only if that provider returns one shared instance.
    pm = MainPm(
        DeepLinkManager(),
        DeeplinkScreenGateway(),
        InAppModule(),
        ValvoNorParamsWatcher(
            component.firebaseDataProviderProvider.get(),
            component.configWalletId(),
            androidx.core.app.NotificationManagerCompat.from(App.instance),
            component.priceAlertsGatewayProvider.get()),
        component.appLockingManagerProvider.get())
    uuidAppProvider = component.uuidAppProviderProvider.get()
    appLockingManager = component.appLockingManagerProvider.get()
    pendingAction = NoOpAction(2)
  }

  companion object {
    /**
     * Passed to Toast.makeText as the duration; 0 is the value of Toast.LENGTH_SHORT.
     */
    const val DEFAULT_CODE = 0
  }

  /**
   * Dispatches on the message's runtime type; the first matching branch runs. Whenever it returns,
   * it returns true, so the caller treats even Ignored and unmatched messages as handled. Some
   * branches call this method again with a derived message, such as a stored transaction message
   * or the onboarding step.
   */
  override fun handleNavigationMessage(message: NavigationMessage): Boolean {
    when (message) {
      is MainMessage.Back, BackMessage -> onBackPressed()
      is MainMessage.ShowPopUp -> {
        // A fresh pop-up layout is inflated for each message. A null iconRes removes the image
        // view from the layout instead of leaving empty space, and the pop-up is offset by the
        // exp_1x dimension.
        val appPopUpBinding = AppPopUpBinding.inflate(layoutInflater)
        appPopUpBinding.msg.text = getString(message.textRes)
        val drawImageId = message.iconRes
        drawImageId?.let {
          appPopUpBinding.image.setVisible()
          appPopUpBinding.image.setImageResource(it)
        } ?: run { appPopUpBinding.image.setGone() }
        showPopUp(appPopUpBinding.root, resources.getDimensionPixelOffset(R.dimen.exp_1x))
      }
      is MainMessage.ShowPinLock -> {
        // The second sheet is checked first, then the first. If either holds a screen, both sheets
        // and their tints are hidden so the PIN screen is not covered, and the caller becomes
        // FromLock; on confirmation that branch pops the PIN and expands every sheet that still
        // holds a fragment. With no sheet content the caller is FromIntent, which on confirmation
        // runs resolveFromIntent again with the held intent.
        var fragmentApplied = supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
        if (fragmentApplied == null) fragmentApplied = supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)

        val failureScreen: PinCaller
        if (fragmentApplied != null) {
          mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
          mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
          firstBottomSheetTintView.alpha = 0f
          secondBottomSheetTintView.alpha = 0f
          failureScreen = PinCaller.FromLock
        } else {
          failureScreen = PinCaller.FromIntent
        }

        // The top screen is looked up in the main container first, then the first sheet, then the
        // second; the same order is used throughout this class.
        val fragment = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
            ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
            ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)

        // A PIN screen that is already showing is replaced, by popping it and pushing a new one,
        // only when it reports isOnTop, so its caller matches the current sheet state. If it is
        // not on top, nothing is pushed, and a second PIN screen never stacks on the first.
        if (fragment is EnterPinFragment) {
          val topFragment = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
              ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
              ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
          val pinFragment = topFragment as? BasePinFragment
          if (pinFragment != null && pinFragment.isOnTop()) {
            supportFragmentManager.back()
            supportFragmentManager.navigateTo(EnterPinFragment.newInstance(failureScreen))
          }
        } else {
          supportFragmentManager.navigateTo(EnterPinFragment.newInstance(failureScreen))
        }
      }
      is MainMessage.PopToRoot -> {
        supportFragmentManager.popTo(null)
      }
      is OpenWalletTabMessage -> {
        // Pops back to Home by its class-name tag, then asks Home's presentation model to select
        // the wallet tab. If Home is not in the manager after the pop, only the pop happens.
        supportFragmentManager.popTo(HomeFragment::class.java.name)
        (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment)?.run {
          val selection = TabSelection(WalletTab, false)
          (presentationModel as HomePm).selectTabAction.acceptValue(selection)
        }
      }
      is ModuleResultMessage -> {
        // Module results and errors are handed to Home after the stack returns to it. They are
        // dropped if no Home fragment is found under its class-name tag.
        supportFragmentManager.popTo(HomeFragment::class.java.name)
        (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment)?.run {
          handleModuleResult(message.result)
        }
      }
      is ModuleErrorMessage -> {
        supportFragmentManager.popTo(HomeFragment::class.java.name)
        (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment)?.run {
          handleModuleError(message.error)
        }
      }
      is BuyScreenMessage -> supportFragmentManager.navigateTo(message.createFragment())
      is ExchangeScreenMessage -> supportFragmentManager.navigateTo(message.createFragment())
      is OpenHomeMessage -> {
        supportFragmentManager.popTo(HomeFragment::class.java.name)
      }
      is MainMessage.ShowError -> {
        // The toast shows the exception's simple class name and its message, for example
        // "IOException timeout", or "IOException null" when the message is null. The stack trace
        // goes to standard error.
        val throwable = message.throwable
        Toast.makeText(this, throwable.javaClass.simpleName + " " + throwable.message, DEFAULT_CODE).show()
        throwable.printStackTrace()
      }
      is MainMessage.ShowToast -> {
        Toast.makeText(this, message.text, DEFAULT_CODE).show()
      }
      is MainMessage.ShareText -> {
        // A plain ACTION_SEND intent without a chooser. startActivity throws
        // ActivityNotFoundException if no installed app accepts text/plain.
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, message.text)
        intent.type = "text/plain"
        startActivity(intent)
      }
      is MainMessage.ShowInfoDialog -> {
        // Shown without arguments, under the same class-name tag that the memo dialog in the next
        // branch uses.
        InfoDialog().show(supportFragmentManager, InfoDialog::class.java.name)
      }
      is ShowMemoMessage -> InfoDialog().withArguments(InfoDialog.ARG_TITLE to getString(R.string.resources_memo), InfoDialog.ARG_DESCRIPTION to message.memo)
          .show(supportFragmentManager, InfoDialog::class.java.name)
      is MainMessage.OpenQrScanner -> {
        // Opens the scanner in Payment mode, carrying the message's target and network, so the
        // scan result goes back to that payment context.
        supportFragmentManager.navigateTo(
            QrScannerFragment.newInstance(
                QrScannerFragment.Companion.ScanMode.Payment(message.target, message.network)))
      }
      // Logout hides both sheets and makes Welcome the new root, so nothing before logout stays
      // reachable with Back. It then sends Unlocked, so a pending lock does not raise a PIN screen
      // over Welcome.
      MainMessage.Logout -> {
        hideFirstBottomSheet()
        mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        supportFragmentManager.newRoot(WelcomeFragment(), LogoutTransition())
        provideAppLockingManager().onEvent(LockEvent.Unlocked)
      }
      is MainMessage.ChangePin -> {
        // FromSettings and FromStrongPrompt open SetPinFragment directly with different
        // "set_pin_caller" values. FromPinCheck first asks for the current PIN with the
        // StrongPrompt caller, and the PinConfirmed branch for StrongPrompt then starts the
        // Security intro flow.
        when (message) {
          is MainMessage.ChangePin.FromSettings -> {
            val fragment = SetPinFragment()
            fragment.withArguments("set_pin_caller" to 0)
            supportFragmentManager.navigateTo(fragment)
          }
          is MainMessage.ChangePin.FromStrongPrompt -> {
            val fragment = SetPinFragment()
            fragment.withArguments("set_pin_caller" to 4)
            supportFragmentManager.navigateTo(fragment)
          }
          is MainMessage.ChangePin.FromPinCheck -> {
            supportFragmentManager.navigateTo(EnterPinFragment.newInstance(PinCaller.StrongPrompt))
          }
        }
      }
      is MainMessage.SetPinFromHistory -> {
        val fragment = SetPinFragment()
        fragment.withArguments("set_pin_caller" to 1)
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenQrCode -> openAboveSheet(QrCodeFragment.newInstance(message.title, message.content))
      is MainMessage.OpenWalletSetup -> {
        // SetupType and wallet id travel together as one WalletSetupArgs value under the "ARGS"
        // key.
        val args = WalletSetupArgs(message.setupType, message.walletId)
        val fragment = WalletSetupFragment()
        fragment.withArguments("ARGS" to args)
        supportFragmentManager.navigateTo(fragment)
      }
      is TradeMessage.OpenBuy -> {
        // These menu entries always use the INTERNAL entry point. BuyScreenMessage and
        // ExchangeScreenMessage above build their fragment from whatever entry point the message
        // carries.
        val fragment = BuyScreenMessage(BuyEntryPoint.INTERNAL).createFragment()
        supportFragmentManager.navigateTo(fragment)
      }
      is TradeMessage.OpenExchange -> {
        val fragment = ExchangeScreenMessage(ExchangeEntryPoint.INTERNAL).createFragment()
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenWalletsSheet -> {
        // Sheet screens go into the first sheet's container with no fragment transition, and the
        // sheet is expanded right after. The pick is for the wallet setup when it shows, else for
        // the wallet screen.
        val setup = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) is WalletSetupFragment
        val target = if (setup) MainMessage.Target.WALLET_SETUP else MainMessage.Target.WALLET
        supportFragmentManager.navigateTo(
            WalletsSheetFragment().withArguments("args_show_selector_type" to SelectorType(SelectorType.Items.SHEET, target)),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.OpenTransactionDetails -> {
        // The transaction goes in as a Parcelable under "args_transaction", so its type must
        // implement Parcelable.
        val fragment = TransactionDetailsFragment()
        val bundle = Bundle()
        bundle.putParcelable("args_transaction", message.transaction)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenWallet -> {
        val fragment = WalletFragment()
        fragment.withArguments("walletId" to message.walletId)
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenAllPendingTransactions -> {
        // The tab travels as an enum ordinal under "ARGS_DEFAULT_TAB", so reordering
        // PendingTransactionsFragment.Tab changes which tab opens for an existing caller. The next
        // branch differs only in the tab.
        val tab = PendingTransactionsFragment.Tab.ALL
        val fragment = PendingTransactionsFragment()
        val bundle = Bundle()
        bundle.putInt("ARGS_DEFAULT_TAB", tab.ordinal)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenDetectedPendingTransactions -> {
        val tab = PendingTransactionsFragment.Tab.DETECTED
        val fragment = PendingTransactionsFragment()
        val bundle = Bundle()
        bundle.putInt("ARGS_DEFAULT_TAB", tab.ordinal)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.ShowAssetInfo -> {
        // The asset info dialog cannot be dismissed by Back or an outside tap; it closes only
        // through its own controls.
        val dialog = AssetInfoDialog()
        dialog.withArguments("asset_data" to message.asset)
        dialog.isCancelable = false
        dialog.show(supportFragmentManager, AssetInfoDialog::class.java.name)
      }
      is ModuleDialogMessage -> {
        // Content and actions come from the module, and so does whether the dialog can be
        // cancelled.
        val dialog = ModuleDialog.newInstance(message.content, message.actions)
        dialog.isCancelable = message.cancelable
        dialog.show(supportFragmentManager, ModuleDialog::class.java.name)
      }
      is MainMessage.SignTransaction -> {
        (supportFragmentManager.findFragmentByTag(PendingTransactionsFragment::class.java.name) as? PendingTransactionsFragment)
            ?.run {
              // The signed transaction is handed to the pending-transactions screen here and,
              // below, to the price alert screen as well. Each handoff happens only when that
              // fragment is found by its class-name tag, so with neither screen in the manager the
              // message has no effect; the cancel branch below works the same way.
              signTransaction(message.transaction)
            }

        (supportFragmentManager
            .findFragmentByTag(PriceAlertFragment::class.java.name) as? PriceAlertFragment)
            ?.run { onTransactionSigned(message.transaction) }
      }
      is MainMessage.CancelTransaction -> {
        (supportFragmentManager.findFragmentByTag(PendingTransactionsFragment::class.java.name) as? PendingTransactionsFragment)
            ?.run {
              cancelTransaction(message.transaction)
            }

        (supportFragmentManager
            .findFragmentByTag(PriceAlertFragment::class.java.name) as? PriceAlertFragment)
            ?.run { onTransactionCancelled(message.transaction) }
      }
      is MainMessage.OpenSupport -> {
        val fragment = SupportFragment()
        fragment.arguments = bundleOf(
            "show_back_button" to true,
            "set_nav_bottom_padding" to true
        )
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenCreateBackup -> {
        supportFragmentManager.navigateTo(
            CreateBackupFragment.newInstance(message.backupType),
            mode = message.mode,
            callback = BackupTransition(message, 8))
      }
      is MainMessage.OpenTransactionStatus -> {
        // A null hash or assetId is stored as null under its key; putString accepts null.
        val hash = message.hash
        val assetId = message.assetId
        val fragment = TransactionStatusFragment()
        val bundle = Bundle()
        bundle.putString("hash", hash)
        bundle.putString("asset_id", assetId)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment, mode = message.mode, callback = StatusTransition(message, 9))
      }
      is MainMessage.OpenNotifications -> supportFragmentManager.navigateTo(NotificationsFragment())
      is MainMessage.OpenCoinDetails -> supportFragmentManager.navigateTo(CoinDetailsFragment.newInstance(message.coin))
      is MainMessage.OpenMarket -> supportFragmentManager.navigateTo(MarketFragment())
      is MainMessage.OpenMarketSearch -> supportFragmentManager.navigateTo(MarketSearchFragment())
      is MainMessage.CloseNotifications -> supportFragmentManager.popTo(NotificationsFragment::class.java.name)
      is MainMessage.WalletsFetched -> {
        mFirstBottomSheetBehavior
        // Only one screen is popped, whatever the source ordinal from 0 to 2. Any other ordinal
        // throws NoWhenBranchMatchedException, so a new source value needs a branch here.
        when (message.source.ordinal) {
          0, 1, 2 -> supportFragmentManager.back()
          else -> throw NoWhenBranchMatchedException()
        }
      }
      is MainMessage.EditPriceAlert ->
        supportFragmentManager.navigateTo(PriceAlertFragment.newEditInstance(
            alerts.BuilderType.SETTINGS, message.alert as app.alerts.Alert, message.cryptoEntity as app.alerts.AssetInfo2))
      is MainMessage.CreatePriceAlert -> supportFragmentManager.navigateTo(
          PriceAlertFragment.newCreateInstance(alerts.BuilderType.WALLET, message.cryptoEntity as app.alerts.AssetInfo2))
      is MainMessage.OpenPriceAlerts -> supportFragmentManager.navigateTo(PriceAlertsFragment())
      is MainMessage.OpenLimits -> LimitsFragment.SetLimitsDialogFactory.newInstance(limitsscreen.SetLimitsScreenType.Change).show(supportFragmentManager, "SetLimitsScreen")
      is SecurityMessage.OpenSecurityCheck -> {
        // Sheet screens go into the first sheet's container without a transition and the sheet is
        // expanded right after; the backup, receive, selector, rename and custom-token branches
        // below follow the same pattern.
        supportFragmentManager.navigateTo(
            SecurityCheckFragment.newInstance(message.backup),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is SecurityMessage.PinCodeEntered -> {
        // Hides the first sheet that held the PIN entry, then passes the code to SetPinFragment
        // when it is found by its class-name tag.
        hideFirstBottomSheet()
        hideFirstBottomSheet()

        (supportFragmentManager.findFragmentByTag(SetPinFragment::class.java.name) as? SetPinFragment)
            ?.run {
              onReceivedSecurityLockingPinCode(message.pinCode)
            }
      }
      is MainMessage.RequestPinForBackup -> {
        // The flag picks the caller. After the PIN is confirmed, CreateBackup and
        // ChangeTransactionPin both pop the PIN screen and open SetPinFragment, each with its own
        // "set_pin_caller" value.
        supportFragmentManager.navigateTo(
            if (message.canShowCreateBackupWalletFragment) {
              EnterPinFragment.newInstance(PinCaller.CreateBackup)
            } else {
              EnterPinFragment.newInstance(PinCaller.ChangeTransactionPin)
            })
      }
      is MainMessage.RequestPinForWalletSetup -> {
        // The PIN for wallet setup opens in the first sheet, with no animation argument, and the
        // sheet expands. On confirmation the WalletSetup branch pops it and calls
        // onEnterPinPinFromBackup on the setup screen.
        supportFragmentManager.navigateTo(
            EnterPinFragment.newInstance(PinCaller.WalletSetup),
            containerId = R.id.persistentWalletsFragment)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.RequestPinForTransaction -> {
        // The follow-up message is stored on PinCaller.Transaction itself, so only one can wait at
        // a time, and a second request before confirmation overwrites the first. PinConfirmed
        // later casts it to MainMessage and dispatches it.
        PinCaller.Transaction.payload = message.then
        supportFragmentManager.navigateTo(EnterPinFragment.newInstance(PinCaller.Transaction))
      }
      is MainMessage.PinConfirmed -> {
        // Unlocked is reported before any caller branch runs, so the branches below, including a
        // message dispatched again through this method, run in the unlocked state; onBackPressed
        // ignores Back while the manager is locked.
        provideAppLockingManager().onEvent(LockEvent.Unlocked)

        val caller = message.caller
        when (caller) {
          is PinCaller.FromIntent -> resolveFromIntent(intent, caller)
          is PinCaller.FromLock -> {
            // Undoes ShowPinLock: after the PIN screen is popped, each sheet that still holds a
            // fragment is expanded again.
            supportFragmentManager.back()

            if (supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) != null) mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            if (supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment) != null) mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
          }
          is PinCaller.AfterLogin -> resolveFromIntent(intent, caller)
          is PinCaller.Backup -> {
            supportFragmentManager.back()
            // The backup screen type set on the caller's payload is passed on as its ordinal under
            // "backup_screen_type".
            val backupScreenType = message.caller.payload as BackupScreenType
            val fragment = BackupFlowFragment()
            fragment.withArguments("backup_screen_type" to backupScreenType.ordinal)
            supportFragmentManager.navigateTo(fragment, callback = BackupFlowTransition(1))
          }
          is PinCaller.MainScreen -> {
            supportFragmentManager.back()
            // withFailure false pushes the intro onto the current stack rather than making it the
            // root.
            runMainScreenFlowWithChecks(IntroType.MainScreen, false)
          }
          is PinCaller.ChangeTransactionPin -> {
            supportFragmentManager.back()
            val fragment = SetPinFragment()
            fragment.withArguments("set_pin_caller" to 2)
            supportFragmentManager.navigateTo(fragment)
          }
          is PinCaller.CreateBackup -> {
            supportFragmentManager.back()
            val fragment = SetPinFragment()
            fragment.withArguments("set_pin_caller" to 3)
            supportFragmentManager.navigateTo(fragment)
          }
          is PinCaller.WalletSetup -> {
            supportFragmentManager.back()

            (supportFragmentManager.findFragmentByTag(WalletSetupFragment::class.java.name) as? WalletSetupFragment)
                ?.run { this.onEnterPinPinFromBackup() }
          }
          is PinCaller.StrongPrompt -> {
            supportFragmentManager.back()

            runMainScreenFlowWithChecks(IntroType.Security, false)
          }
          is PinCaller.Transaction -> {
            supportFragmentManager.back()
            // Runs the message stored by RequestPinForTransaction, now that the PIN entry has been
            // popped off the stack.
            handleNavigationMessage(caller.payload as MainMessage)
          }
          is PinCaller.Restart -> {
            // Welcome becomes the new root, which discards the PIN screen along with the rest of
            // the stack.
            supportFragmentManager.newRoot(WelcomeFragment(), RestartTransition(0))
          }
        }
      }
      is MainMessage.ActivatePin -> {
        val fragment = SetPinFragment()
        fragment.withArguments("set_pin_caller" to 6)
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.ShowMnemonicWellDone -> {
        supportFragmentManager.navigateTo(MnemonicWellDoneDialog.newInstance(message.mnemonicData))
      }
      is MainMessage.OpenAddToken -> {
        supportFragmentManager.navigateTo(AddTokenFragment())
      }
      is MainMessage.OpenNotificationsFromMenu -> {
        supportFragmentManager.navigateTo(NotificationsFragment())
      }
      is MainMessage.OpenAddressBook -> {
        supportFragmentManager.navigateTo(AddressBookFragment().withArguments("walletId" to message.walletId))
      }
      is MainMessage.OpenHistory -> {
        supportFragmentManager.navigateTo(HistoryFragment())
      }
      is MainMessage.OpenHistoryItem -> {
        supportFragmentManager.navigateTo(HistoryItemFragment.newInstance(message.itemId))
      }
      is MainMessage.MnemonicWellDoneConfirmed -> {
        // The hard cast requires the well-done screen to be in the manager under its class-name
        // tag and to implement MnemonicWellDoneCallback; otherwise the cast throws.
        val fragment = supportFragmentManager
            .findFragmentByTag(MnemonicWellDoneDialog::class.java.name) as? MnemonicWellDoneDialog
        (fragment as MnemonicWellDoneCallback).onNavigateFromMnemonicWellDone()
      }
      is MainMessage.StartSend -> {
        // Returns to Home, then looks up the wallet tab inside Home's child fragment manager by
        // WalletTab.tag and starts a send there. If Home or the tab is not found, only the pop
        // happens.
        supportFragmentManager.popTo(HomeFragment::class.java.name)
        (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment)
            ?.run {
              val tag = WalletTab.tag

              (childFragmentManager.findFragmentByTag(tag) as? WalletTabFragment)?.apply { startSend() }
            }
      }
      is MainMessage.MultiSignAction -> {
        // Ordinal 0 makes the backup import the new root; 1 and 6 replace the top screen with
        // MultiSignFragment, and 6 also passes true; 2 goes through onBackPressed; 3 pops and
        // pushes the SelfCustody intro; 4 and 5 make the MultiSign intro the root. Any other
        // ordinal throws.
        val ordinal = message.action.ordinal
        val backup = message.backup
        val id = message.id
        when (ordinal) {
          0 -> supportFragmentManager.newRoot(ImportBackupFragment.newInstance(), ImportRootTransition(1))
          1 -> {
            supportFragmentManager.back()
            supportFragmentManager.navigateTo(MultiSignFragment.newInstance(id, backup))
          }
          2 -> onBackPressed()
          3 -> {
            supportFragmentManager.back()
            runMainScreenFlowWithChecks(IntroType.SelfCustody, false)
          }
          4 -> runMainScreenFlowWithChecks(IntroType.MultiSign, true)
          5 -> runMainScreenFlowWithChecks(IntroType.MultiSign, true)
          6 -> {
            supportFragmentManager.back()
            supportFragmentManager.navigateTo(MultiSignFragment.newInstance(id, backup, true))
          }
          else -> throw NoWhenBranchMatchedException()
        }
      }
      is SecurityMessage.SessionExpired, SecurityMessage.SessionReset -> {
        // Back-stack entries are popped before a fresh Home is pushed, so after an expired or
        // reset session no earlier screen is reachable with Back.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        for (i in 0..backStackEntryCount) {
          supportFragmentManager.popBackStack()
        }
        supportFragmentManager.navigateTo(HomeFragment())
      }
      is SettingsMessage.OpenSecurity -> supportFragmentManager.navigateTo(SecuritySettingsFragment())
      is SettingsMessage.OpenCurrency -> supportFragmentManager.navigateTo(CurrencyFragment())
      is SettingsMessage.OpenWalletDetails -> {
        supportFragmentManager.navigateTo(WalletDetailsPagerFragment.newInstance(message.walletId, message.assetId))
      }
      is SettingsMessage.OpenLanguage -> {
        val fragment = LanguageFragment()
        // Gives the screen an empty but non-null arguments bundle; the theme branch below does the
        // same.
        fragment.arguments = Bundle()
        supportFragmentManager.navigateTo(fragment)
      }
      is SettingsMessage.OpenTheme -> {
        val fragment = ThemeFragment()
        fragment.arguments = Bundle()
        supportFragmentManager.navigateTo(fragment)
      }
      is SettingsMessage.OpenNotificationSettings -> supportFragmentManager.navigateTo(NotificationSettingsFragment())
      is SettingsMessage.OpenAbout -> supportFragmentManager.navigateTo(AboutFragment())
      is SettingsMessage.OpenWallets -> supportFragmentManager.navigateTo(WalletsListFragment())
      is SettingsMessage.OpenRenameWallet -> {
        supportFragmentManager.navigateTo(
            RenameWalletFragment.newInstance(message.walletId),
            containerId = R.id.persistentWalletsFragment)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is SettingsMessage.OpenLegal -> supportFragmentManager.navigateTo(LegalScreen.create())
      is SettingsMessage.OpenFeedback -> supportFragmentManager.navigateTo(FeedbackFragment())
      is SettingsMessage.OpenSupportChat -> supportFragmentManager.navigateTo(SupportChatFragment.newInstance())
      is SettingsMessage.ShowLogoutDialog -> LogoutDialog().show(supportFragmentManager, LogoutDialog::class.java.name)
      is MainMessage.OpenHistoryFilter -> {
        // The filter state goes in as a Parcelable and the entry screen as an enum ordinal, so
        // reordering that enum changes what an existing caller passes.
        val initialFilterState = message.initialFilterState
        val entryPointHistoryScreen = message.entryPointHistoryScreen
        val fragment = HistoryFilterFragment()
        val bundle = Bundle()
        bundle.putParcelable("args_filter_state", initialFilterState)
        bundle.putInt("args_entry_point_history_screen", entryPointHistoryScreen.ordinal)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is FlowMessage.BackToWalletTab -> {
        // The current screen is popped through onBackPressed first, so any back handler on it
        // runs. Then the second sheet hides (its screens go with it), the stack returns to Home
        // and the wallet tab is selected.
        onBackPressed()
        mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        secondBottomSheetTintView.alpha = 0f

        supportFragmentManager.popTo(HomeFragment::class.java.name)
        (supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name) as? HomeFragment)
            ?.run {
              val selection = TabSelection(WalletTab, false)
              (presentationModel as HomePm).selectTabAction.acceptValue(selection)
            }
      }
      is MainMessage.WalletSelected -> {
        // For target ordinal 0, an open WalletFragment takes the wallet through createWalletWith;
        // otherwise a new WalletFragment opens with the wallet's id. For ordinal 1 the setup
        // screen signs in with it, and does nothing if it is absent. Any other ordinal throws. The
        // first sheet hides after both handled cases.
        val ordinal = message.target.ordinal
        val wallet = message.wallet
        when (ordinal) {
          0 -> {
            (supportFragmentManager
                .findFragmentByTag(WalletFragment::class.java.name) as? WalletFragment)
                ?.run { this.createWalletWith(wallet) } ?: run {
              val fragment = WalletFragment()
              fragment.withArguments("walletId" to wallet.id)
              supportFragmentManager.navigateTo(fragment)
            }
          }
          1 -> {
            (supportFragmentManager
                .findFragmentByTag(WalletSetupFragment::class.java.name) as? WalletSetupFragment)
                ?.run { this.signInWalletWith(wallet) }
          }
          else -> throw NoWhenBranchMatchedException()
        }
        hideFirstBottomSheet()
      }
      is MainMessage.AssetSelected -> {
        // Mirrors WalletSelected for an asset: ordinal 0 goes to an open WalletFragment, or to a
        // new one with the asset under "asset"; ordinal 1 goes to
        // WalletSetupFragment.importWalletWith. Any other ordinal throws before the sheet is
        // hidden.
        val ordinal = message.target.ordinal
        val asset = message.asset
        when (ordinal) {
          0 -> {
            (supportFragmentManager
                .findFragmentByTag(WalletFragment::class.java.name) as? WalletFragment)
                ?.run { this.importWalletWith(asset) } ?: run {
              val fragment = WalletFragment()
              fragment.withArguments("asset" to asset)
              supportFragmentManager.navigateTo(fragment)
            }
          }
          1 -> {
            (supportFragmentManager
                .findFragmentByTag(WalletSetupFragment::class.java.name) as? WalletSetupFragment)
                ?.run { this.importWalletWith(asset) }
          }
          else -> throw NoWhenBranchMatchedException()
        }
        hideFirstBottomSheet()
      }
      is SheetMessage.Open -> {
        val localMFirstBottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>
        val containerId: Int
        // inSecondSheet picks both the container and the behavior to expand, so the fragment and
        // the sheet that opens always belong together.
        if (message.inSecondSheet) {
          localMFirstBottomSheetBehavior = mSecondBottomSheetBehavior
          containerId = R.id.transferringTransactionFragment
        } else {
          localMFirstBottomSheetBehavior = mFirstBottomSheetBehavior
          containerId = R.id.persistentWalletsFragment
        }
        // The when covers both Open subtypes, so a new subtype will not compile until a fragment
        // is chosen for it here.
        val fragment: BaseSheetFragment = when (message) {
          is SheetMessage.Open.Warning -> WarningSheetFragment.newInstance(message.warning)
          is SheetMessage.Open.Info -> InfoSheetFragment()
        }

        supportFragmentManager.navigateTo(
            fragment,
            containerId = containerId,
            animation = TransitionAnimation.NONE)
        localMFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.OpenBackupPin -> {
        // Builds the PIN screen by hand, storing the caller as a PinCallerType ordinal under
        // "caller_type". "backup_type" is left out entirely when the message carries none. ADD
        // mode keeps the screen below it in place.
        val caller = PinCaller.Backup
        val backupType = message.backupType
        val fragment = EnterPinFragment()
        val bundle = Bundle()
        bundle.putInt("caller_type", PinCallerType.from(caller).ordinal)
        if (backupType != null) {
          bundle.putInt("backup_type", backupType.ordinal)
        }
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment, mode = TransactionMode.ADD)
      }
      is SheetMessage.Close -> {
        // Only the topmost sheet is hidden: the second if it holds a fragment, otherwise the
        // first. The close result is then passed to whichever screen asked for it, if that screen
        // is found by its class-name tag.
        val secondFragmentVisible = supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment) != null
        if (secondFragmentVisible) {
          mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
          val firstFragmentVisible = supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) != null
          if (firstFragmentVisible) {
            hideFirstBottomSheet()
          }
        }

        when (message) {
          is SheetMessage.Close.ChooseWalletType -> {
            (supportFragmentManager.findFragmentByTag(WalletSetupFragment::class.java.name) as? WalletSetupFragment)
                ?.onChooseWalletTypeClickFromChooseWalletForBackup(message.walletType)
          }
          is SheetMessage.Close.BackupConfigured -> {
            (supportFragmentManager.findFragmentByTag(ReceiveSheetFragment::class.java.name) as? ReceiveSheetFragment)
                ?.handleBackupConfiguredRouting(message.result)
          }
          is SheetMessage.Close.CreateBackup -> {
            (supportFragmentManager.findFragmentByTag(BackupSheetFragment::class.java.name) as? BackupSheetFragment)
                ?.onOpenCreateBackUpScreen(message.backupType)
          }
        }
      }
      is FlowMessage.RunOnResume -> {
        hideFirstBottomSheet()
        // The message is kept in pendingAction rather than handled now; the first sheet hides
        // right away.
        pendingAction = PendingMessageAction(this, message)
      }
      is MainMessage.OpenUrl -> {
        val url = message.url
        // The URL is wrapped as a DappItem, and the resulting browser screen is added over the
        // current one with a BrowserTransition.
        val fragment = ObtaRiaFactory(DappItem(url)).createFragment()
        supportFragmentManager.navigateTo(fragment, mode = TransactionMode.ADD, callback = BrowserTransition(3))
      }
      is FlowMessage.ClearBackStack -> {
        // Walks the back stack from the top entry down to the oldest. Each entry's name is used as
        // a fragment tag, and the fragment found, if it implements BackStackClearListener,
        // receives the result. Entries whose name matches no fragment are skipped, and then a
        // single back is taken.
        for (i in supportFragmentManager.backStackEntryCount - 1 downTo 0) {
          val backStackEntry = supportFragmentManager.getBackStackEntryAt(i)
          supportFragmentManager.findFragmentByTag(backStackEntry.name)?.run {
            (this as? BackStackClearListener)?.onBackStackClear(message.result)
          }
        }

        supportFragmentManager.back()
        // A receive that waited for this backup goes on: its sheet opens again on the wallet chosen.
        if (message.result is BackupResult && ReceivePm.waitingForBackup != null) handleNavigationMessage(ReceiveMessage.OpenReceiveSheet)
      }
      is BackupMessage.OpenBackupSheet -> {
        supportFragmentManager.navigateTo(
            BackupSheetFragment(),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.RequestBluetoothPermission -> {
        val fragment = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
            ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
            ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
        (fragment as? BluetoothPermissionRequester)?.requestBtInitializationPermission()
      }
      is MainMessage.Ignored -> {
      }
      is MainMessage.OpenNotificationSettings -> {
        // Opens the system notification settings for this package. NO_HISTORY and
        // EXCLUDE_FROM_RECENTS keep that screen off the back stack and out of recents once the
        // user leaves it.
        val intent = Intent().run {
          action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
          addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
          putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
          this
        }
        startActivity(intent)
      }
      is MainMessage.OpenAppSettings -> {
        val intent = Intent().run {
          action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          addCategory(Intent.CATEGORY_DEFAULT)
          // Builds a package URI such as "package:" followed by this app's package name, so the
          // details screen opens for this app.
          data = Uri.parse("package:" + baseContext.packageName)
          addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
          addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
          addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
          putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
          this
        }
        startActivity(intent)
      }
      is MainMessage.CloseWalletSetup -> {
        // Pops back to the setup screen by its class-name tag and hides the first sheet that was
        // used during setup.
        supportFragmentManager.popTo(WalletSetupFragment::class.java.name)
        hideFirstBottomSheet()
      }
      is MainMessage.WalletBackedUp -> {
        supportFragmentManager
        mFirstBottomSheetBehavior
        throw NullPointerException()
      }
      is PriceAlertMessage.OpenAlert -> {
        supportFragmentManager.navigateTo(
            PriceAlertFragment.newInstance(
                message.coinId,
                message.marketViewModel,
                message.priceAlertCryptoEntity,
                message.model
            ))
      }
      is PriceAlertMessage.SelectNetwork -> {
        // The models must really be an ArrayList, or the cast throws ClassCastException. The
        // market view model and the alert entity travel with them as arguments.
        val models = message.models
        val marketViewModel = message.marketViewModel
        val priceAlertCryptoEntity = message.priceAlertCryptoEntity
        val dialog = AssetNetworkSelectorDialog()
        dialog.withArguments(
            "ARGS_MODELS" to (models as ArrayList<*>),
            "market_view_model" to marketViewModel,
            "crypto_alert" to priceAlertCryptoEntity)
        dialog.show(supportFragmentManager, "AssetNetworkSelectorDialog")
      }
      is SelectorMessage.SelectAlertType -> {
        // The alert-type selector and the BrareNia dialogs open as dialogs over the current screen
        // under fixed string tags, not on the back stack.
        AlertTypeSelectorDialog().show(supportFragmentManager, "AlertTypeSelectorDialog")
      }
      is SelectorMessage.SelectCoin -> {
        MarketBrareNiaDialog().show(supportFragmentManager, "MarketBrareNiaDialog")
      }
      is SelectorMessage.ChangeCoin -> {
        MarketBrareNiaDialog().show(supportFragmentManager, "MarketBrareNiaDialog")
      }
      is MainMessage.OpenContacts -> supportFragmentManager.navigateTo(ContactsFragment().withArguments(ContactsFragment.ARG_RESULT_KEY to message.resultKey))
      is MainMessage.OpenFee -> supportFragmentManager.navigateTo(message.screen)
      is MainMessage.OpenSendConfirm -> {
        // The confirm screen is supplied ready-made by the message and goes into the second sheet,
        // above any first-sheet content.
        supportFragmentManager.navigateTo(message.screen, containerId = R.id.transferringTransactionFragment, animation = TransitionAnimation.NONE)
        mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is ReceiveMessage.OpenRoute -> {
        val route = message.route
        // ScreenRoute.Navigator decides where the route opens, using the root fragment manager.
        ScreenRoute.Navigator.open(route, supportFragmentManager)
      }
      is ReceiveMessage.OpenPayment -> openAboveSheet(
          PaymentFragment.newInstance(PaymentFragment.Companion.Args(message.paymentData)))
      is ReceiveMessage.OpenScanner -> {
        supportFragmentManager.navigateTo(
            QrScannerFragment.newInstance(QrScannerFragment.Companion.ScanMode.Address))
      }
      is ReceiveMessage.OpenReceiveSheet -> {
        supportFragmentManager.navigateTo(
            ReceiveSheetFragment(),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.OpenWalletsSelector -> {
        supportFragmentManager.navigateTo(
            DalreNorFragment().withArguments("args_show_selector_type" to message.type),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.OpenRoute -> {
        val route = message.route
        // The route receives both the fragment manager and the first sheet's behavior, so it can
        // place itself in the sheet and change the sheet's state.
        route.openInSheet(supportFragmentManager, mFirstBottomSheetBehavior)
      }
      is StartIntentMessage -> {
        // Both intent branches start the activity from this activity; they differ only in passing
        // the base context or the activity itself to createIntent.
        startActivity(message.createIntent(baseContext))
      }
      is StartActivityIntentMessage -> {
        startActivity(message.createIntent(this))
      }
      is AddScreenMessage -> {
        // The fragment is added over the current one with no animation, so the screen below stays,
        // and the AddScreenTransition callback is attached.
        supportFragmentManager.navigateTo(
            message.fragment,
            mode = TransactionMode.ADD,
            animation = TransitionAnimation.NONE,
            callback = AddScreenTransition(4))
      }
      is ActivityActionMessage -> {
        // The message runs its own action against this activity.
        message.execute(this)
      }
      is ExchangeDetailsMessage -> {
        supportFragmentManager.navigateTo(message.createFragment())
      }
      is ShowExchangeProcessingMessage -> {
        // The dialog is shown in the child fragment manager of the top screen, so it goes away
        // with that screen. The non-null assertion requires a fragment in one of the three
        // containers, or it throws NullPointerException.
        val dialog = ExchangeProcessingDialog.newInstance()

        val dialogFragmentInMainScreen = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
            ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
            ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)

        dialog.show(dialogFragmentInMainScreen!!.childFragmentManager, "ExchangeProcessingDialog")
      }
      is ExchangeHistoryMessage -> {
        supportFragmentManager.navigateTo(message.createFragment())
      }
      is ExchangeOperationsMessage -> {
        supportFragmentManager.navigateTo(message.createFragment())
      }
      is WalletConnectMessage.OpenSessions -> {
        supportFragmentManager.navigateTo(WalletConnectFragment())
      }
      is WalletConnectMessage.Pair -> {
        // Pairs through WalletKit's core client using the URI from the message. If that client is
        // null, the branch throws UninitializedPropertyAccessException, so WalletKit must be set
        // up before a Pair message arrives.
        val uri = message.uri
        val pairParams = com.reown.walletkit.client.Wallet.Params.Pair(uri)
        val onSuccess = PairingSuccessCallback(0)
        val onError = PairingErrorCallback(0)
        val coreClient: CoreInterface = WalletKit.coreClient
            ?: throw UninitializedPropertyAccessException("lateinit property coreClient has not been initialized")

        coreClient.Pairing.pair(
            Core.Params.Pair(uri),
            com.reown.walletkit.client.i_2(onSuccess, pairParams),
            com.reown.walletkit.client.j_2(onError))
      }
      is WalletConnectMessage.OpenScanner -> {
        supportFragmentManager.navigateTo(
            QrScannerFragment.newInstance(QrScannerFragment.Companion.ScanMode.WalletConnect))
      }
      is WalletConnectMessage.SessionProposal -> {
        // Pops the top screen first (the scanner over WalletConnectFragment, not the screen itself),
        // then passes the proposal to WalletConnectFragment only if it is in the manager; a proposal
        // of a deep link, with the screen not open, opens it instead.
        if (supportFragmentManager.findFragmentByTag(WalletConnectFragment::class.java.name) == null) {
          supportFragmentManager.navigateTo(WalletConnectFragment())
          // Runs the queued push now, so the findFragmentByTag lookup below finds the new
          // WalletConnectFragment within this same call.
          supportFragmentManager.executePendingTransactions()
        } else if (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) !is WalletConnectFragment) supportFragmentManager.back()

        (supportFragmentManager
            .findFragmentByTag(WalletConnectFragment::class.java.name) as? WalletConnectFragment)
            ?.run { onSessionProposal(message.proposal) }
      }
      is MainMessage.OpenTronWallet -> {
        // The Tron wallet goes in as a Parcelable under "args_wallet".
        val fragment = TronWalletFragment()
        val bundle = Bundle()
        bundle.putParcelable("args_wallet", message.tronWallet)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenAsset -> {
        val fragment = AssetFragment()
        val bundle = Bundle()
        bundle.putString("assetId", message.assetId)
        fragment.arguments = bundle
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.OpenHomeAsRoot -> supportFragmentManager.newRoot(HomeFragment(), HomeRootTransition(1))
      is MainMessage.OpenWelcomeAsRoot -> supportFragmentManager.newRoot(WelcomeFragment(), WelcomeRootTransition())
      is MainMessage.OpenBackupMain -> {
        // Opens the backup flow directly with a fixed "backup_screen_type" value and no PIN step,
        // unlike the PinCaller.Backup branch.
        val fragment = BackupFlowFragment()
        fragment.withArguments("backup_screen_type" to 3)
        supportFragmentManager.navigateTo(fragment)
      }
      is MainMessage.ShowRateDialog -> RateDialog.newInstance()
        .show(supportFragmentManager, RateDialog::class.java.name)
      is MainMessage.UpdateFirstSheet -> mFirstBottomSheetBehavior.isDraggable = message.parameter
      is MainMessage.OpenAddCustomToken -> {
        // The token's name, contract, prefix, colour and decimals open the custom-token screen in
        // the first sheet, and the sheet expands.
        supportFragmentManager.navigateTo(
            CustomTokenFragment.newInstance(
                message.name,
                message.contractAddress,
                message.coinPrefix,
                message.coinColor,
                message.decimalCount
            ),
            containerId = R.id.persistentWalletsFragment,
            animation = TransitionAnimation.NONE)
        mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      }
      is MainMessage.ShowAssetOptions -> {
        AssetOptionsDialog
            .newInstance(message.asset)
            .show(
              supportFragmentManager,
              AssetOptionsDialog::class.java.name
            )
      }
      is OnboardingCompletedMessage -> supportFragmentManager.newRoot(HomeFragment(), OnboardingHomeTransition())
      is OnboardingEvent -> {
        // Confirmed or dismissed, the intro ends as the onboarding does: the PIN is set when none
        // is yet, else the user is signed in and Home becomes the root.
        checkLoginStateDisposable?.dispose()
        // The credential store's onboarding step is itself a navigation message and is dispatched
        // back through this method on the main thread. An error turns into a ShowError toast.
        checkLoginStateDisposable = App.appComponent.credentialStoreProvider.get().onboardingStep()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ handleNavigationMessage(it) }, { handleNavigationMessage(MainMessage.ShowError(it)) })
      }
      is ExternalScreenMessage -> supportFragmentManager.navigateTo(message.createFragment())
      is MainMessage.OpenReferral -> supportFragmentManager.navigateTo(ReferralFragment())
      is MainMessage.OpenMainScreenPin -> supportFragmentManager.navigateTo(
          EnterPinFragment.newInstance(PinCaller.MainScreen))
    }
    // Reached after any branch that does not throw.
    return true
  }

  /** Each start after the app went out of sight on a screen that locks shows the PIN screen. */
  override fun onBindPresentationModel(pm: MainPm) {
    if (appLockingManager.isLockRequired() && !appLockingManager.isLocked()) Unit.passTo(pm.lockAction)
  }

  override fun providePresentationModel(): MainPm = pm

  /**
   * A screen opened from the first sheet shows in the second, above it, so Back returns to the
   * first; with no sheet open, on the main stack.
   */
  private fun openAboveSheet(screen: Fragment) {
    if (supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) == null) {
      supportFragmentManager.navigateTo(screen)
      return
    }
    supportFragmentManager.navigateTo(screen, containerId = R.id.transferringTransactionFragment, animation = TransitionAnimation.NONE)
    mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  fun hideFirstBottomSheet() {
    // Only the sheet state changes; the first tint view's alpha is left as it is.
    mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
  }

  fun provideAppLockingManager(): AppLockingManager {
    return appLockingManager
  }

  fun provideSystemMessageNotifier(): SystemMessageNotifier {
    return systemMessageNotifier
  }

  /**
   * Routes an incoming intent. Deep links and FCM launches are forwarded to MainViewModel at once, unless
   * a PIN screen is showing or the app is locked. In that case the intent is stored with setIntent
   * and runs again later with a non-null caller. Example: a deep link arrives while
   * EnterPinFragment is on top, so it is stored. After PinConfirmed with FromIntent it passes
   * through here again, the PIN entry is popped, and the link is forwarded.
   */
  fun resolveFromIntent(intent: Intent, typeProgressSuccess: PinCaller?) {
    // A scheme counts as a deep link when it starts with either configured scheme string. An
    // intent with no data or no scheme gives null here, which the next line reduces to a plain
    // Boolean.
    val scheme = intent.data?.scheme
    val isDeepLinkLoadIntent: Boolean? = if (scheme != null) {
      listOf(
          getString(R.string.deep_link_scheme),
          getString(R.string.wallet_connect_scheme)
      ).any { prefix -> scheme.startsWith(prefix) }
    } else {
      null
    }
    val deepLink = isDeepLinkLoadIntent.isOrFalse()

    // Intents posted by the push service carry "from_fcm_service" and are treated like scheme
    // links.
    val markResolveDeepLinkLoading = intent.getBooleanExtra("from_fcm_service", false) || deepLink
    val visibleFragment = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
        ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
    // The app counts as locked when a PIN screen is the top screen or the locking manager says so.
    val isAppHasLockingStatus =
        visibleFragment is EnterPinFragment || provideAppLockingManager().isLocked()

    if (deepLink) {
      // Marks the intent so DeepLinkManager can tell a scheme link from other launches.
      intent.putExtra("deeplink_with_scheme", true)
    }
    // && binds tighter than ||, so this reads as (deep link and not locked) or caller not null. A
    // non-null caller therefore always forwards the intent, even a plain launch intent with no
    // link.
    if (markResolveDeepLinkLoading && !isAppHasLockingStatus || typeProgressSuccess != null) {
      if (typeProgressSuccess != null) {
        // popBackStack with a null name and flag 0 pops only the top entry, the PIN screen. After
        // AfterLogin, Home is pushed with a HomeTransition.
        supportFragmentManager.popBackStack(null, 0)
        if (typeProgressSuccess == PinCaller.AfterLogin) {
          supportFragmentManager.navigateTo(HomeFragment(), callback = HomeTransition(1))
        }
      }
      // The intent goes to the presentation model's deep-link handling.
      pm.deepLinkAction.acceptValue(intent)
    } else {
      // Keeps the intent as the activity's intent; the FromIntent and AfterLogin branches of
      // PinConfirmed later read it back through the intent property.
      setIntent(intent)
    }
  }

  override fun onBackPressed() {
    // While locked, Back does nothing, so the PIN screen cannot be dismissed with it.
    if (provideAppLockingManager().isLocked()) {
      return
    }

    // The top screen gets the first chance to handle Back. If it does not take it, the second
    // sheet's fragment is asked, or, when that sheet is empty, the first sheet's.
    val backStack = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
        ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
    if (backStack is BackPressHandler && backStack.canHandleBackPress()) {
      backStack.handleBackPress()
      return
    } else if (supportFragmentManager
            .findFragmentById(R.id.transferringTransactionFragment) != null) {
      val frag = supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
      if (frag != null) {
        if (frag is BackPressHandler && frag.canHandleBackPress()) {
          frag.handleBackPress()
          return
        }
      }
    } else if (supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment) != null) {
      val frag = supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
      if (frag != null) {
        if (frag is BackPressHandler && frag.canHandleBackPress()) {
          frag.handleBackPress()
          return
        }
      }
    }

    // Hiding the topmost sheet does not end the handling; the code goes on to pop the back stack
    // or finish below.
    if (supportFragmentManager
            .findFragmentById(R.id.transferringTransactionFragment) != null) {
      mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    } else if (supportFragmentManager
            .findFragmentById(R.id.persistentWalletsFragment) != null) {
      mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    // With one entry or none, the activity finishes instead of popping the root screen. For
    // example, with only Home on the stack (count 1), Back closes the app.
    if (supportFragmentManager.backStackEntryCount > 1) {
      super.onBackPressed()
    } else {
      finish()
    }
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    // Only the system theme follows configuration changes; a chosen light or dark theme keeps its
    // bar appearance. In night mode isLight is false, so the bar icons switch to their
    // light-on-dark form.
    val isSystemTheme = dataStoreGateway.getSelectedTheme() === ThemeMode.SYSTEM
    if (isSystemTheme) {
      val isLight = !newConfig.isNightMode()

      window.run {
        val insetsControllerCompat = WindowCompat.getInsetsController(this, decorView)
        insetsControllerCompat.isAppearanceLightStatusBars = isLight
        insetsControllerCompat.isAppearanceLightNavigationBars = isLight

        statusBarColor = Color.TRANSPARENT

        // The navigation bar colour is resolved again from the current theme attribute, so it
        // matches the new configuration.
        navigationBarColor = newColorFromAttr(android.R.attr.navigationBarColor)
      }
    }
    super.onConfigurationChanged(newConfig)
  }

  override fun onCreate(bundle: Bundle?) {
    AppLog.d("IntentDebug", "MainActivity: onCreate")
    val startIntent: Intent? = intent
    AppLog.d("IntentDebug", "intent: " + (startIntent?.let { describeIntent(it) } ?: ""))
    AppLog.d("IntentDebug", "savedInstanceState: " + (bundle?.let { describeBundle(0, it) } ?: " is null"))
    val recentIntent: Intent? = intent
    AppLog.d("IntentDebug", "launchedFromRecent: ${recentIntent?.let { (it.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0 }}")

    if (bundle != null) {
      // If the saved uuid differs from the one the provider returns now, the launch task is
      // restarted and the process exits before super.onCreate, so no saved fragments are restored.
      // If the package has no launch intent or component, it falls through to a normal start.
      val savedApplicationUuid = bundle.getString("args_application_uuid")
      if (savedApplicationUuid != null) {
        if (uuidAppProvider.provide() != savedApplicationUuid) {
          //restart app to reset states
          applicationContext.run {
            packageManager.getLaunchIntentForPackage(packageName)?.run {
              component?.run {
                startActivity(Intent.makeRestartActivityTask(this))
                Runtime.getRuntime().exit(0)
              }
            }
          }
        }
      }
    }

    // Fragment restoration from the bundle happens inside this call, which is why the uuid check
    // above must come before it.
    super.onCreate(bundle)
    setContentView(R.layout.activity_main)
    // Back through the dispatcher (a screen's Back button, the system's back where it goes there)
    // leaves the app from the root screen, as onBackPressed does, instead of popping the root.
    val rootBack = onBackPressedDispatcher.addCallback(this, supportFragmentManager.backStackEntryCount <= 1) { finish() }
    // Keeps the callback enabled only while at most one entry is on the stack. At a count of 2 it
    // is disabled, and the dispatcher falls through to its other handlers.
    supportFragmentManager.addOnBackStackChangedListener { rootBack.isEnabled = supportFragmentManager.backStackEntryCount <= 1 }

    setTheme(R.style.FragmentTransition)
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    // Registered once per creation and unregistered in onDestroy with the same callback object.
    networkMonitoring.connectivityManager.registerNetworkCallback(
        networkMonitoring.networkRequest,
        networkMonitoring
    )

    // Runs only on a fresh start, since a recreated activity keeps its restored fragments. Whether
    // login data is empty is mapped to a state: ordinal 0 opens Welcome, 1 opens the PIN with the
    // AfterLogin caller, and 2 opens SetPinFragment. Any other ordinal leaves the container empty.
    if (bundle == null) {
      checkLoginStateDisposable?.dispose()
      checkLoginStateDisposable = isLoginUseCase.repository.getLoginData()
          .isEmpty()
          .map(LoginStateMapper)
          .subscribeSingleOnBackground()
          .observeSingleOnMain()
          .subscribe({ loginState ->
            when (loginState.ordinal) {
              0 -> supportFragmentManager.navigateTo(WelcomeFragment())
              1 -> supportFragmentManager.navigateTo(
                  EnterPinFragment.newInstance(PinCaller.AfterLogin),
                  callback = AfterLoginTransition(0))
              2 -> {
                val fragment = SetPinFragment()
                fragment.withArguments("set_pin_caller" to 1)
                supportFragmentManager.navigateTo(fragment)
              }
            }
          }, { AppLog.e(it) })
    }

    applicationUuidDisposable?.dispose()
    // Each theme-change emission sets isActivityHasResumed, which then keeps onStop from reporting
    // AppHidden and is saved as the change-theme flag.
    applicationUuidDisposable = deviceGateway
        .observeThemeChanges()
        .subscribe({
          isActivityHasResumed = true
        }, {
          AppLog.e(it)
        })

    firstBottomSheetTintView = findViewById(R.id.firstBttomSheetTintView)
    secondBottomSheetTintView = findViewById(R.id.secondBottomSheetTintView)

    findViewById<ConstraintLayout>(R.id.appInfoContainer).systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    // BottomSheetBehavior.from throws IllegalArgumentException unless each container is a direct
    // child of a CoordinatorLayout with a bottom-sheet behavior in the layout. The callbacks get
    // this activity so they can react to sheet state changes.
    mFirstBottomSheetBehavior = BottomSheetBehavior.from(findViewById<FragmentContainerView>(R.id.persistentWalletsFragment))
    mSecondBottomSheetBehavior = BottomSheetBehavior.from(findViewById<FragmentContainerView>(R.id.transferringTransactionFragment))
    mFirstBottomSheetBehavior.addBottomSheetCallback(FirstSheetCallback(this))
    mSecondBottomSheetBehavior.addBottomSheetCallback(SecondSheetCallback(this))

    // Both sheets start hidden, even on recreation, when fragments may already have been restored
    // into their containers.
    mFirstBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    mSecondBottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

    // The shared communicator is pointed at this activity first, so the lock state below comes
    // from this activity's locking manager; Observable.just(false) is used only if that lookup
    // yields null. Requests are filtered, held by SkipWhileInProgress while locked, mapped on a
    // background thread and consumed on the main thread.
    web3Communicator.activity = this
    val requests = web3Communicator.requests
        .hide()
        .filter(Web3RequestFilter())
    // Requests are held back while the app is locked
    val lockState = web3Communicator.activity?.provideAppLockingManager()?.observeLocked()
        ?: Observable.just(false)
    web3Communicator.disposable = requests
        .lift(SkipWhileInProgress(lockState))
        .map(Web3RequestMapper(web3Communicator, 0))
        .subscribeOnBackground()
        .observeOnMain()
        .subscribe(Web3RequestConsumer(web3Communicator), Web3ErrorConsumer)

    // Restores the tints saved in onSaveInstanceState. The lock is requested again after
    // recreation only if it was required and no theme change had been seen.
    bundle?.run {
      firstBottomSheetTintView.alpha = getFloat("args_first_bottom_sheet_tint_alpha")
      secondBottomSheetTintView.alpha = getFloat("args_second_bottom_sheet_tint_alpha")
      val isChangeTheme = getBoolean("args_is_change_theme")
      if (getBoolean("args_is_lock_required") && !isChangeTheme) {
        Unit.passTo(pmDelegate.presentationModel.lockAction)
      }
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Each key written here is read back in onCreate: the uuid by the restart check, and the lock
    // flag, theme flag and tint alphas by the restore block.
    super.onSaveInstanceState(outState)

    outState.putBoolean("args_is_lock_required", provideAppLockingManager().isLockRequired())
    outState.putBoolean("args_is_change_theme", isActivityHasResumed)
    outState.putString(
        "args_application_uuid",
        uuidAppProvider.provide()
    )
    outState.putFloat(
        "args_first_bottom_sheet_tint_alpha",
        firstBottomSheetTintView.alpha
    )

    outState.putFloat(
        "args_second_bottom_sheet_tint_alpha",
        secondBottomSheetTintView.alpha
    )
  }

  override fun onResumeFragments() {
    super.onResumeFragments()

    // The consumer subscribes before Resumed is pushed through the relay, so this subscription
    // sees Resumed. Network observation then starts again, because onStop disposed it.
    systemMessageDisposable?.dispose()
    val messageDisposable = provideSystemMessageNotifier().relay
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(SystemMessageConsumer(this, this, SystemMessageAction(this, 3)))
    systemMessageDisposable = CompositeDisposable(messageDisposable)
    provideSystemMessageNotifier().relay.accept(SystemMessage.Resumed)
    observeNetworkAvailability()
  }

  /**
   * Resolves the new intent with no caller, so while a PIN screen is on top or the app is locked
   * it is only kept with setIntent.
   */
  @SuppressLint("MissingSuperCall")
  override fun onNewIntent(intent: Intent) {
    AppLog.d("IntentDebug", "MainActivity: onNewIntent")
    AppLog.d("IntentDebug", describeIntent(intent))

    resolveFromIntent(intent, null)
    super.onNewIntent(intent)
  }

  override fun onStop() {
    // On stop, the locking manager is told the app went out of sight only when a lockable screen
    // is on top; with all containers empty no event is sent.
    val visibleFragment = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        ?: supportFragmentManager.findFragmentById(R.id.persistentWalletsFragment)
        ?: supportFragmentManager.findFragmentById(R.id.transferringTransactionFragment)
    // Welcome, multisign, PIN setup and intro screens do not trigger locking
    val anyFragmentHasVisible =
        visibleFragment != null &&
            visibleFragment !is WelcomeFragment &&
            visibleFragment !is MultiSignFragment &&
            visibleFragment !is SetPinFragment &&
            visibleFragment !is IntroFragment

    // The app is reported as hidden only when a lockable screen is showing and no theme change has
    // been seen; the next start locks.
    if (anyFragmentHasVisible && !isActivityHasResumed) {
      provideAppLockingManager().onEvent(LockEvent.AppHidden)
    }

    networkAvailabilityStateChangeDisposable?.dispose()
    systemMessageDisposable?.dispose()
    networkAvailabilityStateChangeDisposable?.dispose()
    showAutoLockingOnResumeDisposable?.dispose()
    super.onStop()
  }

  /**
   * Only type ordinal 1 does anything: it schedules the auto-locking dialog 5 seconds later. A new
   * ordinal-1 message disposes the earlier timer and starts a fresh one, and onStop cancels any
   * timer still waiting.
   */
  fun handleSystemMessageType(type: SystemMessageType) {
    when (type.ordinal) {
      1 -> {
        val showAutoLockingDialog = AutoLockingDialogAction(this, 4)
        showAutoLockingOnResumeDisposable?.dispose()

        // Shows the auto-locking dialog after a short delay
        showAutoLockingOnResumeDisposable = Single
            .just(Unit)
            .delay(5, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(showAutoLockingDialog, IgnoredErrorConsumer)
      }
      else -> {
      }
    }
  }

  fun runMainScreenFlowWithChecks(type: IntroType, withFailure: Boolean) {
    // withFailure is inverted into the launcher's argument. With true, the intro becomes the new
    // root with Args(false); with false, it is pushed over the current stack with Args(true).
    val fragment = IntroFragment.OnboardingLauncher.newInstance(IntroFragment.OnboardingLauncher.Args(!withFailure))
    if (withFailure) {
      supportFragmentManager.newRoot(fragment, IntroRootTransition(2))
    } else {
      supportFragmentManager.navigateTo(fragment)
    }
  }

  fun observeNetworkAvailability() {
    networkAvailabilityStateChangeDisposable?.dispose()
    // distinctUntilChanged stops repeated equal values from posting again. True posts
    // NetworkAvailable, and false posts a middle snackbar of type NETWORK_UNAVAILABLE with the
    // network_unavailable text.
    networkAvailabilityStateChangeDisposable = networkMonitoring
        .networkAvailability
        .hide()
        .distinctUntilChanged()
        .observeOnMain()
        .subscribe({ isNetworkAvailable ->
          if (isNetworkAvailable) {
            provideSystemMessageNotifier().relay.accept(SystemMessage.NetworkAvailable)
          } else {
            val string = resources.getString(R.string.network_unavailable)
            val message = SystemMessage.Show(
                SnackbarPosition.MIDDLE,
                SystemMessageType.NETWORK_UNAVAILABLE,
                string
            )
            provideSystemMessageNotifier().relay.accept(message)
          }
        }, { AppLog.e(it) })
  }

  override fun onDestroy() {
    // Disposes the subscriptions that outlive single starts (login check, theme changes and Web3
    // requests) and unregisters the network callback from onCreate.
    super.onDestroy()
    checkLoginStateDisposable?.dispose()
    applicationUuidDisposable?.dispose()
    web3Communicator.disposable?.dispose()
    networkMonitoring.connectivityManager.unregisterNetworkCallback(networkMonitoring)
  }
}
