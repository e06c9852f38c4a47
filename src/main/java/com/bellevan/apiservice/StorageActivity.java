/*
 * Opens the system folder picker to get access to a document tree, both on create and on each tap
 * of mBtNext, and reports the outcome on the default EventBus. A picked directory with exactly two
 * entries yields a MessageEvent with flag true and the entries that pass the folder-name check.
 * Any other directory, or a pick that is not a directory, shows a toast and posts flag false. Both
 * outcomes finish the activity, while a cancelled picker posts nothing and leaves it open.
 */
package com.bellevan.apiservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.documentfile.provider.DocumentFile;

import com.bellevan.apiservice.util.MessageEvent;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class StorageActivity extends AppCompatActivity {
    /**
     * Passed to the picker and checked in onActivityResult, so results for other requests are
     * ignored.
     */
    private int REQUEST_CODE = 5;
    private DocumentFile file;
    /**
     * folderName is the directory name that listed entries must sit under to be reported.
     */
    private String name,folderName="ftBT";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storage);
        findViewById(R.id.mBtNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkExternalStorage();
            }
        });

        checkExternalStorage();
    }

    /**
     * U盘访问授权,跳转界面文件授权，结果返回给onActivityResult()
     */
    private void checkExternalStorage() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        startActivityForResult(intent,REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            Uri fileUri = data.getData();
            SentryLogcatAdapter.e("StorageLog","========================name1:");
            // A null wrapper, or one that is not a directory, takes the final failure branch.
            DocumentFile file = DocumentFile.fromTreeUri(this, fileUri);
            if (file != null && file.isDirectory()){
                SentryLogcatAdapter.e("StorageLog","========================name2:");
                DocumentFile[] files = file.listFiles();
                ArrayList<DocumentFile> list = new ArrayList<>();
                // Only a count of exactly two is accepted; an empty folder or a folder with three
                // entries goes to the failure branch with flag false.
                if(files.length==2){
                    for (DocumentFile child : files) {
                        // A listed child's parent is the picked folder, so this compares that
                        // folder's name with folderName. Both entries are kept or neither is, and
                        // flag true is posted either way, possibly with an empty list.
                        if(child.getParentFile().getName().equals(folderName)) {
                            list.add(child);
                        }
                    }
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.flag = true;
                    messageEvent.list = list;
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }else {
                    SentryLogcatAdapter.e("StorageLog","========================未检查到U盘");
                    Toast.makeText(this, "No USB drive detected", Toast.LENGTH_SHORT).show();
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.flag = false;
                    EventBus.getDefault().post(messageEvent);
                    finish();
                }
            }else{
                SentryLogcatAdapter.e("StorageLog","========================未检查到U盘");
                Toast.makeText(this, "No USB drive detected", Toast.LENGTH_SHORT).show();
                MessageEvent messageEvent = new MessageEvent();
                messageEvent.flag = false;
                EventBus.getDefault().post(messageEvent);
                finish();
            }
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
