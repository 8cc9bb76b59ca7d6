package com.velvirix.likesfollowers.services;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a push notification: shows the "title1" and "message1" it is given.
 */
public class OnesignalService extends AppCompatActivity {
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(this);
        messageView.setText(getIntent().getStringExtra("title1") + "\n" + getIntent().getStringExtra("message1"));
        setContentView(messageView);
    }
}
