package com.talvatro.erwofm.appupdate.view;

import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * The update dialog screen of the app-update download (UpdateCallback kind 0): its progress bar
 * shows the download, and btnUpdate carries downloadedTag once the apk is in apkFile, or failedTag
 * after a failed download.
 */
public class UpdateDialogActivity extends AppCompatActivity {
    public final int downloadedTag = 0x45;
    public final int failedTag = 0x46;
    public NumberProgressBar progressBar;
    public Button btnUpdate;
    public File apkFile;
}
