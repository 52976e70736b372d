package unnamed

import android.text.TextWatcher
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vallelia.home.R
import com.vallelia.home.entity.devices.ZMAromatherapyOil

/**
 * One name field per oil; edits go to a copy of each oil, so the originals stay as they were until
 * saveModifyData is taken.
 */
class OilsNameAdapter(data: List<ZMAromatherapyOil>) :
    BaseQuickAdapter<ZMAromatherapyOil, BaseViewHolder>(R.layout.item_oils_name, data.map { it.copy() }.toMutableList()) {

    fun saveModifyData(): List<ZMAromatherapyOil> = data

    override fun convert(holder: BaseViewHolder, item: ZMAromatherapyOil) {
        val edit = holder.getView<EditText>(R.id.et_oil_name)
        (edit.tag as? TextWatcher)?.let { edit.removeTextChangedListener(it) }
        edit.setText(item.oilName)
        edit.tag = edit.doAfterTextChanged { item.oilName = it.toString() }
    }
}
