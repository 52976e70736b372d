/*
 * Lets the user pick one of six consumable types from a list and returns the choice. An incoming
 * "consumableTypeId" extra is mapped to a list position to preselect, and a row tap moves the
 * selection. Confirm maps the selected position back to its id and returns it under the same key
 * with RESULT_OK.
 */
package com.vallelia.home.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallelia.common_base.base.BaseActivity;
import com.vallelia.common_base.base.BaseViewModel;
import com.vallelia.home.BR;
import com.vallelia.home.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConsumableTypeAdapter;
import unnamed.ConsumableTypesBinding;

public class ConsumableTypesActivity extends BaseActivity<ConsumableTypesBinding, BaseViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_consumable_types;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // -1 means no row is preselected. It stays -1 when the extra is missing or holds an id
        // outside the six handled below.
        int pressPosition = -1;
        if (getIntent().hasExtra("consumableTypeId")) {
            int typeId = getIntent().getIntExtra("consumableTypeId", 0);
            // This table and the one in the confirm listener must stay exact inverses and match
            // the row order of data. For example, id 50 gives position 4, and confirm maps 4 back
            // to 50.
            switch (typeId) {
                case 52:
                    pressPosition = 0;
                    break;
                case 53:
                    pressPosition = 1;
                    break;
                case 54:
                    pressPosition = 2;
                    break;
                case 55:
                    pressPosition = 3;
                    break;
                case 50:
                    pressPosition = 4;
                    break;
                case 51:
                    pressPosition = 5;
                    break;
            }
        }

        // The order of these six rows sets the positions used by both id mappings.
        List<String> data = new ArrayList<>();
        data.add(getString(R.string.consumable_options));
        data.add(getString(R.string.calling_card));
        data.add(getString(R.string.health_card));
        data.add(getString(R.string.gift_voucher));
        data.add(getString(R.string.record_consumption));
        data.add(getString(R.string.consume_points));

        ConsumableTypeAdapter adapter = new ConsumableTypeAdapter(data);
        adapter.setSelectPosition(pressPosition);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            adapter.setSelectPosition(position);
            // All rows are redrawn so the old highlight clears along with the new one being drawn.
            adapter.notifyDataSetChanged();
        });
        binding.backButton.setOnClickListener(view -> onBackPressed());

        binding.confirmButton.setOnClickListener(view -> {
            Intent intent = new Intent();
            // With no selection (-1), no case matches, so id stays 0 and 0 is returned.
            int selectPosition = adapter.getSelectPosition();
            int id=0;
            // Maps the list position back to the consumable type id
            switch (selectPosition) {
                case 1:
                    id = 53;
                    break;
                case 2:
                    id = 54;
                    break;
                case 3:
                    id = 55;
                    break;
                case 4:
                    id = 50;
                    break;
                case 5:
                    id = 51;
                    break;
                case 0:
                    id = 52;
                    break;
            }
            intent.putExtra("consumableTypeId", id);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
    }
}
