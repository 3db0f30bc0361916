/*
 * Shows, in a list, the string array passed in this fragment's arguments under "test_id2", one row
 * per entry in the row layout, and keeps the "core_name_id" argument as a base file name. The list
 * is filled in onStart, after onCreateView has found the text view. A helper appends string arrays
 * to text files in an external-storage folder.
 */
package com.example.rdgslabw.pager_adapter_test;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class DataPageFragment extends ListFragment implements View.OnClickListener {

    TextView showData;
    ImageButton saveButton;

    int startIndex = 0;
    String coreFileName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_data, container, false);
        showData = (TextView) view.findViewById(R.id.data_fragment);
        return view;
    }


    public void onListItemClick(ListView lv, View v, int position, long id) {

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public void onAttach(Context ctx) {
        super.onAttach(ctx);

    }

    public void onStart() {
        super.onStart();
        Bundle args = this.getArguments();

        // A null argument Bundle or a failure while building the adapter is logged under
        // "NullStringArray" instead of being thrown, leaving the list without an adapter.
        try {
            showData.setText(args.getString("test_id"));
            showData.setText("      ");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.rowlayout, R.id.list_item, args.getStringArray("test_id2"));
            setListAdapter(adapter);
            coreFileName = args.getString("core_name_id");
        }
        catch (Exception e){Log.e("NullStringArray", "exception", e);}
    }

    public void updateDataView(String[] args){

    }

    /**
     * Appends rather than overwrites, and writes each entry as-is with no separator, so callers
     * supply their own line ends. The folder is created one level deep if absent, and an
     * IOException is only printed.
     */
    public void WriteStringArrayToFile(String FileName, String [] args) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Accelerometer_Data");
        if (!folder.isDirectory()) {
            folder.mkdir();
        }
        File file = new File(folder, FileName + ".txt");
        try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true))) {
            for (int k = 0; k < args.length; k++)
                out.write(String.valueOf(args[k]));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
        }
    }
}
