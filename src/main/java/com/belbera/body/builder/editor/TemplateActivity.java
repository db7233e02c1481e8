/*
 * Shows the frame thumbnails in a grid and, on a tap, opens MasterActivity with the tapped index
 * as the "position" extra.
 */
package com.belbera.body.builder.editor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class TemplateActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frames_grid);
		
		GridView frameGridView = findViewById(R.id.coverpagegridView);
	    
	    frameGridView.setAdapter(new ThumbnailAdapter(this));
	    
	    frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View v,int position, long id) {
							Intent intent = new Intent(TemplateActivity.this, MasterActivity.class);
							intent.putExtra("position", position);
							startActivity(intent);
							// Finishing here means pressing back from MasterActivity does not
							// return to this grid.
							finish();
						}
	    		});
	}

}
