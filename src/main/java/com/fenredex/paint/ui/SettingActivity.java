/*
 * Builds a settings list at runtime and handles its actions. Each entry is inflated by
 * addSettingItem into one vertical LinearLayout, with spacer views splitting the entries into
 * rounded groups. The entries open deep links, a feedback page, a dialog, an archive import or a
 * language picker. Importing copies a picked file into the cache and hands control to
 * ImportFileCallback, which calls back into copyArchive to move the unpacked folder into place.
 * Choosing a language saves a preference, and restartApp then relaunches MainActivity in a new
 * task and kills the process. The public static forwarders at the end let the helper classes in
 * this package reach private methods.
 */
package com.fenredex.paint.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.fenredex.paint.ui.slideview.ArchiveCapacityDialog;
import com.fenredex.paint.ui.slideview.OptionListDialog;
import com.fenredex.paint.R;

import java.io.File;
import java.util.Arrays;

import app.databinding.ActivitySettingBinding;
import app.databinding.ItemSettingBinding;
import app.ui.binding.SelectOnceSlideViewBinding;

import drawable.DividerDrawable;

import app.view.FileUtilsKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.types.LanguageCode;

import app.common.PofiUtils;
import app.common.JumpLinks;
import app.common.MediaUtilsKt;
import app.common.ToastHelper;
import app.common.ViewsKt;

/**
 * Settings screen. Builds a vertical list of grouped items at runtime in initViews, and restarts
 * the whole app whenever a new language is chosen.
 */
public final class SettingActivity extends BaseActivity<ActivitySettingBinding> {

   // iconType selects the rounded corners of the item background: 1 top, 3 bottom, 4 all, anything else none.
   private final void addSettingItem(String title, int iconType, Function0 onClick) {
      LayoutInflater inflater = LayoutInflater.from(this);
      // Inflated without attaching so the root can be styled first; it is added to linearLayout at
      // the end, so items appear in call order.
      ItemSettingBinding itemBinding = ItemSettingBinding.inflate(inflater, ((ActivitySettingBinding)this.getBinding()).linearLayout, false);
      Intrinsics.checkNotNullExpressionValue(itemBinding, "inflate(LayoutInflater.f…ding.linearLayout, false)");
      ImageView iconView = itemBinding.iv;
      Intrinsics.checkNotNullExpressionValue(iconView, "itemBinding.iv");
      // The icon is hidden at once (duration 0), leaving only the title.
      ViewUtilsKt.animateGone(iconView, 0L, false, null);
      ConstraintLayout root = itemBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "itemBinding.root");
      // Eight values, an x and y radius per corner: indexes 0–3 cover the two top corners and 4–7
      // the two bottom ones. Example: iconType 1 gives four 22 dp radii then four zeros, 4 gives
      // 12 dp everywhere, and 2 gives all zeros.
      float[] radii = new float[8];
      byte index = 0;

      for(int size = radii.length; index < size; ++index) {
         float radius = (float) 0;
         switch(iconType) {
         case 1:
            if (index <= 3) {
               radius = ViewUtilsKt.dpToPxFloat(22.0F, this.getActivity());
            }
            break;
         case 3:
            if (index >= 4) {
               radius = ViewUtilsKt.dpToPxFloat(22.0F, this.getActivity());
            }
            break;
         case 4:
            radius = ViewUtilsKt.dpToPxFloat(12.0F, this.getActivity());
         }

         radii[index] = radius;
      }

      // Every item gets the same fill colour; only the corner radii differ.
      root.setBackground(ViewUtilKt.createGradientDrawableWithRadii(-14935010, radii));
      itemBinding.tvTitle.setText((CharSequence)title);
      ConstraintLayout clickRoot = itemBinding.getRoot();
      Intrinsics.checkNotNullExpressionValue(clickRoot, "itemBinding.root");
      // The no-argument action is wrapped in ItemClick to fit the listener's one-argument
      // callback.
      ViewsKt.setOnAvoidShakeClickListener(clickRoot, new SettingActivity$ItemClick(onClick));
      ((ActivitySettingBinding)this.getBinding()).linearLayout.addView((View)itemBinding.getRoot());
   }

   /**
    * Maps a code to its native-script name; any code other than the six listed falls back to the
    * localized follow_system string.
    */
   private final String getLanguageName(String language) {
      String name;
      if (Intrinsics.areEqual(language, LanguageCode.CHINESE.getCode())) {
         name = "简体中文";
      } else if (Intrinsics.areEqual(language, LanguageCode.CHINESE_HK.getCode())) {
         name = "繁體中文";
      } else if (Intrinsics.areEqual(language, LanguageCode.ENGLISH.getCode())) {
         name = "English";
      } else if (Intrinsics.areEqual(language, LanguageCode.JAPANESE.getCode())) {
         name = "日本語";
      } else if (Intrinsics.areEqual(language, LanguageCode.KOREAN.getCode())) {
         name = "한국인";
      } else if (Intrinsics.areEqual(language, LanguageCode.SPANISH.getCode())) {
         name = "Español";
      } else {
         String followSystem = this.getString(R.string.follow_system);
         Intrinsics.checkNotNullExpressionValue(followSystem, "getString(R.string.follow_system)");
         name = followSystem;
      }

      return name;
   }

   private final void importArchive() {
      PofiUtils.trackEvent("n_works_aboutpb_Importarchive", null);
      this.takeFile(new BaseActivity.OnFileSelectedListener() {
         @Override
         public void onFileSelected(Uri uri) {
            // Both folders are created and then emptied on each pick, so the cached copy and the
            // unpack folder do not mix with an earlier import.
            File importDir = new File(SettingActivity.this.getCacheDir(), "import_archive");
            importDir.mkdirs();
            FileUtilsKt.deleteFolder(importDir, false);
            File unzipDir = new File(importDir, "1");
            unzipDir.mkdirs();
            FileUtilsKt.deleteFolder(unzipDir, false);
            // With a null Uri only the folder reset happens.
            if (uri != null) {
               // The picked file is copied into import_archive under its display name with no size
               // cap (Long.MAX_VALUE), and ImportFileCallback unzips it into import_archive/1.
               FileUtilsKt.copyUriToFile(uri, SettingActivity.this.getActivity(), Long.MAX_VALUE, new File(importDir, MediaUtilsKt.getFileName(uri)), new SettingActivity$ImportFileCallback(unzipDir, SettingActivity.this));
            }
         }
      }, new String[]{"*/*"});
   }

   /**
    * Shows the restart notice, then posts the restart to the main looper with a 1000 ms delay.
    */
   private final void restartApp() {
      ToastHelper toast = ToastHelper.Companion.getInstance();
      String tips = this.getString(R.string.restart_app_tips);
      Intrinsics.checkNotNullExpressionValue(tips, "getString(R.string.restart_app_tips)");
      toast.showText(tips);
      SettingActivity activity = this;
      (new Handler(Looper.getMainLooper())).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            SettingActivity.restartMainAndKill(activity);
         }
      }), 1000L);
   }

   /**
    * Starts MainActivity in a new task, then kills this process, so none of the old process's
    * in-memory state carries over.
    */
   private static final void restartMainAndKill(SettingActivity activity) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intent intent = new Intent((Context)activity, MainActivity.class);
      // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
      intent.addFlags(335544320);
      activity.startActivity(intent);
      android.os.Process.killProcess(android.os.Process.myPid());
   }

   /**
    * Moves an unpacked archive into the archive folder for archiveUUID and the current user; both
    * import callbacks call it after their database row is written.
    */
   private final void copyArchiveFiles(Context context, File sourceDir, String archiveUUID, boolean needDeleteSourceFile) {
      String archiveFolder = PaintDirUtilsKt.getArchiveCreateDirectory(context, archiveUUID, PofiUtils.getCurrentUid(context));
      File destinationFile = new File(archiveFolder);
      // A plain file at the folder path is deleted first so mkdirs can create the directory there.
      if (!destinationFile.exists() || destinationFile.isFile()) {
         if (destinationFile.isFile()) {
            destinationFile.delete();
         }

         destinationFile.mkdirs();
      }

      // Overwrite is off and any error ends the copy with an exception (copyRecursively's
      // default), so a file already at a target path makes it throw. The folder is reset just
      // before it.
      FileUtilsKt.deleteFolder(destinationFile, false);
      FilesKt.copyRecursively(sourceDir, destinationFile, false, (file, exception) -> {
         throw new java.io.UncheckedIOException(exception);
      });
      // The source is deleted only after copyRecursively returns; a failed copy throws first and
      // leaves the source in place.
      if (needDeleteSourceFile) {
         FileUtilsKt.deleteFolder(sourceDir, true);
      }

   }

   private final void showLanguageDialog() {
      OptionListDialog dialog = new OptionListDialog(this, false, 2, null);
      ((SelectOnceSlideViewBinding)dialog.getBinding()).titleText.setText((CharSequence)dialog.getContext().getString(R.string.select_language));
      TextView currentLanguageView = ((SelectOnceSlideViewBinding)dialog.getBinding()).subtitleText;
      String format = dialog.getContext().getString(R.string.current_language);
      Intrinsics.checkNotNullExpressionValue(format, "context.getString(R.string.current_language)");
      // The subtitle shows the current language name, for example English, formatted into
      // current_language.
      Object[] formatArgs = new Object[]{this.getLanguageName(PofiApplication.Companion.getLanguageCode())};
      String currentLanguage = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
      Intrinsics.checkNotNullExpressionValue(currentLanguage, "format(...)");
      currentLanguageView.setText((CharSequence)currentLanguage);
      // Labels are fixed native names, not localized resources; each handler saves its code and
      // restarts the app.
      dialog.addOption("跟随系统", new SettingActivity$SelectFollowSystem(dialog, this));
      dialog.addOption("简体中文", new SettingActivity$SelectChinese(dialog, this));
      dialog.addOption("繁體中文", new SettingActivity$SelectChineseHk(dialog, this));
      dialog.addOption("English", new SettingActivity$SelectEnglish(dialog, this));
      dialog.addOption("日本語", new SettingActivity$SelectJapanese(dialog, this));
      dialog.addOption("한국인", new SettingActivity$SelectKorean(dialog, this));
      dialog.addOption("Español", new SettingActivity$SelectSpanish(dialog, this));
      dialog.show();
   }

   @Override
   public void initViews() {
      // Hides the system bars while this screen is shown.
      ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
      ImageView backView = ((ActivitySettingBinding)this.getBinding()).ivBack;
      Intrinsics.checkNotNullExpressionValue(backView, "binding.ivBack");

      class BackClick extends Lambda implements Function1 {
         public final void onClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingActivity.this.onBackPressed();
         }

         @Override
         public Object invoke(Object p1) {
            this.onClick((View)p1);
            return Unit.INSTANCE;
         }

         BackClick() {
            super(1);
         }
      }

      ViewsKt.setOnAvoidShakeClickListener(backView, new BackClick());
      ((ActivitySettingBinding)this.getBinding()).linearLayout.setDividerDrawable(new DividerDrawable(null, Float.valueOf(ViewUtilsKt.dpToPxFloat(1.0F, this.getActivity())), 1, null));
      ((ActivitySettingBinding)this.getBinding()).linearLayout.setShowDividers(2);
      ((ActivitySettingBinding)this.getBinding()).linearLayout.addView((View)(new View(this.getActivity())), new LinearLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(19.0F, this.getActivity())));
      // Layout below: import alone; agreement, privacy and about as one group; feedback and rate
      // as another; then language. Spacer views of 19 or 18 dp separate the groups, and with
      // show-dividers set to 2 (middle) a 1 dp divider sits between every pair of children,
      // spacers included.
      String importTitle = this.getString(R.string.import_archive);
      Intrinsics.checkNotNullExpressionValue(importTitle, "getString(R.string.import_archive)");

      class ImportArchiveClick extends Lambda implements Function0 {
         public final void onClick() {
            SettingActivity.launchImportArchive(SettingActivity.this);
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         ImportArchiveClick() {
            super(0);
         }
      }

      // iconType 4 rounds every corner because this item stands alone.
      this.addSettingItem(importTitle, 4, new ImportArchiveClick());
      ((ActivitySettingBinding)this.getBinding()).linearLayout.addView((View)(new View(this.getActivity())), new LinearLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(18.0F, this.getActivity())));
      String agreementTitle = this.getString(R.string.user_agreement);
      Intrinsics.checkNotNullExpressionValue(agreementTitle, "getString(R.string.user_agreement)");

      class UserAgreementClick extends Lambda implements Function0 {
         public final void onClick() {
            PofiUtils.trackEvent("uv_works_aboutpb_Agreement", null);
            // Opens an in-app rich-content link through JumpLinks; the same pattern serves privacy
            // and about.
            JumpLinks.openLink("pofibrush://richContent?config=app-user-agreement", SettingActivity.this.getActivity(), null);
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         UserAgreementClick() {
            super(0);
         }
      }

      // First item of a three-item group, so iconType 1 rounds only its top corners.
      this.addSettingItem(agreementTitle, 1, new UserAgreementClick());
      String privacyTitle = this.getString(R.string.privacy_policy);
      Intrinsics.checkNotNullExpressionValue(privacyTitle, "getString(R.string.privacy_policy)");

      class PrivacyPolicyClick extends Lambda implements Function0 {
         public final void onClick() {
            PofiUtils.trackEvent("uv_works_aboutpb_Privacy", null);
            JumpLinks.openLink("pofibrush://richContent?config=app-privacy-policy", SettingActivity.this.getActivity(), null);
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         PrivacyPolicyClick() {
            super(0);
         }
      }

      // iconType 2 matches no case in addSettingItem, so this middle item keeps square corners.
      this.addSettingItem(privacyTitle, 2, new PrivacyPolicyClick());
      String aboutTitle = this.getString(R.string.about_us);
      Intrinsics.checkNotNullExpressionValue(aboutTitle, "getString(R.string.about_us)");

      class AboutUsClick extends Lambda implements Function0 {
         public final void onClick() {
            PofiUtils.trackEvent("uv_works_aboutpb_Aboutus", null);
            JumpLinks.openLink("pofibrush://richContent?config=app-about-us", SettingActivity.this.getActivity(), null);
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         AboutUsClick() {
            super(0);
         }
      }

      // iconType 3 rounds only the bottom, closing the three-item group.
      this.addSettingItem(aboutTitle, 3, new AboutUsClick());
      ((ActivitySettingBinding)this.getBinding()).linearLayout.addView((View)(new View(this.getActivity())), new LinearLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(18.0F, this.getActivity())));
      String feedbackTitle = this.getString(R.string.feedback);
      Intrinsics.checkNotNullExpressionValue(feedbackTitle, "getString(R.string.feedback)");

      class FeedbackClick extends Lambda implements Function0 {
         public final void onClick() {
            PofiUtils.trackEvent("n_works_feedback", null);
            // FeedbackCheck gets whether a user is signed in and decides which page opens.
            new SettingActivity$FeedbackCheck(SettingActivity.this).invoke(PofiUtils.isLoggedIn(SettingActivity.this));
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         FeedbackClick() {
            super(0);
         }
      }

      // Top of the two-item group formed with the next entry.
      this.addSettingItem(feedbackTitle, 1, new FeedbackClick());
      String rateTitle = this.getString(R.string.rate_us);
      Intrinsics.checkNotNullExpressionValue(rateTitle, "getString(R.string.rate_us)");

      class RateUsClick extends Lambda implements Function0 {
         public final void onClick() {
            (new ArchiveCapacityDialog(SettingActivity.this)).show();
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         RateUsClick() {
            super(0);
         }
      }

      // Bottom of the two-item group, so only its lower corners are rounded.
      this.addSettingItem(rateTitle, 3, new RateUsClick());
      ((ActivitySettingBinding)this.getBinding()).linearLayout.addView((View)(new View(this.getActivity())), new LinearLayout.LayoutParams(-1, ViewUtilsKt.dpToPxInt(18.0F, this.getActivity())));

      class LanguageClick extends Lambda implements Function0 {
         public final void onClick() {
            SettingActivity.showLanguageDialogFromStatic(SettingActivity.this);
         }

         @Override
         public Object invoke() {
            this.onClick();
            return Unit.INSTANCE;
         }

         LanguageClick() {
            super(0);
         }
      }

      // The title is the current language's display name, not a fixed label, so it shows the
      // choice in effect since the last restart.
      this.addSettingItem(this.getLanguageName(PofiApplication.Companion.getLanguageCode()), 4, new LanguageClick());
   }

   @Override
   protected ActivitySettingBinding createBinding() {
      // Supplies the binding that getBinding returns throughout this class.
      ActivitySettingBinding binding = ActivitySettingBinding.inflate(this.getLayoutInflater());
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
      return binding;
   }

   /**
    * Forwards to the private importArchive so the nested click handler can start an import.
    */
   public static final void launchImportArchive(SettingActivity activity) {
      activity.importArchive();
   }

   /**
    * Called by each language option after it saves the preference.
    */
   public static final void restartForLanguage(SettingActivity activity) {
      activity.restartApp();
   }

   /**
    * Entry point used by the import callbacks to reach the private copyArchiveFiles.
    */
   public static final void copyArchive(SettingActivity activity, Context context, File sourceDir, String archiveUUID, boolean needDeleteSourceFile) {
      activity.copyArchiveFiles(context, sourceDir, archiveUUID, needDeleteSourceFile);
   }

   /**
    * Lets LanguageClick open the private language dialog.
    */
   public static final void showLanguageDialogFromStatic(SettingActivity activity) {
      activity.showLanguageDialog();
   }
}
