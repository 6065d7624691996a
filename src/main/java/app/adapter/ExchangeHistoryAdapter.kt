package app.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvatro.erwofm.R
import com.talvatro.erwofm.network.bean.CdKeyHistoryBean

/** Rows of the cd-key exchange history: title, the redeemed key and when it was redeemed. */
class ExchangeHistoryAdapter :
    BaseQuickAdapter<CdKeyHistoryBean, BaseViewHolder>(R.layout.item_exchange_history), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CdKeyHistoryBean) {
        holder.setText(R.id.tv_title, item.title.orEmpty())
        holder.setText(R.id.tv_cd_key, item.cdKey.orEmpty())
        holder.setText(R.id.tv_exchange_time, item.exchangeTime.orEmpty())
    }
}
