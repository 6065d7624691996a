package app.adapter

import app.bookshelf.AppHelper
import com.talvatro.erwofm.network.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * The home banners (SeriesHomeLambda): each page shows its banner's image, cropped to the banner with rounded corners.
 */
class HomeBannerAdapter(datas: MutableList<BannerBean>) : BannerImageAdapter<BannerBean>(datas) {

    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        AppHelper.loadImageWithOssProcessing(holder.imageView.context, holder.imageView, data.imageUrl, 12)
    }
}
