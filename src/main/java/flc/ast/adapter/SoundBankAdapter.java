package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.SoundBankItem;
import flc.ast.databinding.ItemSoundBankBindingImpl;

import xun.xxdd.espct.R;

/**
 * The sound bank's rows, each bound through ItemSoundBankBinding.
 */
public class SoundBankAdapter extends BaseQuickAdapter<SoundBankItem, BaseViewHolder> {

    public SoundBankAdapter() {
        super(R.layout.item_sound_bank);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SoundBankItem item) {
        // 6 is the variable id of the row's SoundBankItem.
        new ItemSoundBankBindingImpl(null, holder.itemView).setVariable(6, item);
    }
}
