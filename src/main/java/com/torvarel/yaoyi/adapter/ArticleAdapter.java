/*
 * Shows article groups in a list, one row per group. The first article of a group fills the row
 * header, and any further articles become small rows inflated into a nested linear layout.
 * getItemView resolves the group, setData4Views picks the single-article or multi-article header
 * style, setListener attaches tap handlers, and buildArticleViews rebuilds the nested list. Each
 * tap handler captures its own article and calls jump2DetailActivity, which reads the message flow
 * entry from the hosting activity's intent before opening the article detail. The context must be
 * an Activity for these casts to succeed.
 */
package com.torvarel.yaoyi.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torvarel.appbase.BaseViewHolder;
import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.model.Article;
import com.torvarel.yaoyi.model.ArticleTemplateYaoyi;
import com.torvarel.yaoyi.utils.ArticleUtil;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.DeviceUtil;

import java.util.List;

/**
 * 文章列表适配器
 */
public class ArticleAdapter extends YaoyiBaseAdapter {


    public ArticleAdapter(Context ctx) {
        super(ctx);
    }

    public ArticleAdapter(Context ctx, List<? extends Parcelable> datas) {
        super(ctx, datas);
    }

    @Override
    public BaseViewHolder injectViewHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    @Override
    public int injectItemResId() {
        return R.layout.layout_item_article_list;
    }

    /**
     * {@inheritDoc}
     * note：adapter 不处理网络请求和文字到图片的转换，傻瓜化
     */
    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Each item must be a non-null ArticleTemplateYaoyi, because its article list is read
        // straight away.
        final ArticleTemplateYaoyi articleTemplate = (ArticleTemplateYaoyi) getItem(position);

        List<Article> articles = articleTemplate.articleList;
        // A null or empty article list clears the recycled row's previous content and listener.
        if (articles != null && articles.size() > 0) {
            setData4Views(holder, articles);
            setListener(holder.layoutItem, articleTemplate.articleList.get(0));
            // With two or more articles the nested layout is emptied and refilled. With one
            // article it is only hidden, so any old sub-rows stay in it but are not visible.
            buildArticleViews (holder.layoutItemArticle, articleTemplate);
        } else {
            holder.ivHead.setImageURI((Uri) null);
            holder.tvTime.setText("");
            holder.tvTitle.setText("");
            holder.tvSummary.setText("");
            holder.tvTitleNew.setText("");
            holder.layoutItem.setOnClickListener(null);
            holder.layoutItemArticle.removeAllViews();
            holder.layoutItemArticle.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * This is only called with a non-empty list, so index 0 is present. The cover image and
     * creation date of that first article fill the header in both styles.
     */
    private void setData4Views(ViewHolder holder, List<Article> articles) {
        holder.ivHead.setImageURI(Uri.parse(articles.get(0).coverImageUrl));
        holder.tvTime.setText(BaseUtil.formatDateString(articles.get(0).created, "yyyy-MM-dd"));
        // A group of size 1 gets the full layout: title, summary and the read-full link are shown,
        // and the alternate title is set INVISIBLE so it still takes space, with 25 px padding
        // above and below. A group of size 3 shows only the alternate title, holding the first
        // article's title, and drops the bottom padding so the nested sub-rows sit directly
        // beneath it.
        if (articles != null && articles.size() < 2) {
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.read_full_article.setVisibility(View.VISIBLE);
            holder.tvTitleNew.setVisibility(View.INVISIBLE);
            holder.tvSummary.setText(articles.get(0).summary);
            holder.tvTitle.setText(articles.get(0).title);
            holder.layoutItem.setPadding(0, 25, 0, 25);
        } else {
            holder.tvTitleNew.setVisibility(View.VISIBLE);
            holder.tvTitleNew.setText(articles.get(0).title);
            holder.read_full_article.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvSummary.setVisibility(View.GONE);
            holder.layoutItem.setPadding(0, 25, 0, 0);
        }
    }


    /**
     * Builds a Fresco image request that decodes the image at the given width and height. It wraps
     * the request in a controller that reuses the view's current controller through
     * setOldController, installs it on the view and returns it to the caller.
     */
    public DraweeController resizePhoto(int width, int height, SimpleDraweeView photo, Uri uri) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();

        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(photo.getController()).setImageRequest(imageRequest).build();
        photo.setController(controller);
        return controller;


    }
    /**
     * 设置列表每个item的单击事件
     *
     * @param itemLayout item整个布局
     */
    private void setListener(View itemLayout, final Article article) {
        // The listener captures the article passed in, so each header and each sub-row opens the
        // article it was bound with.
        itemLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                jump2DetailActivity(article);
            }
        });
    }

    /**
     * 跳转到下一页
     */
    private void jump2DetailActivity(final Article article) {
        // Reads the message flow entry the hosting activity was started with; if that extra is
        // absent this is null, and null is passed on.
        MessageFlowEntry messageFlowEntry = ((Activity) mContext).getIntent().getParcelableExtra(
                "messageFlowEntry");
        ArticleUtil.jump2ArticleDetail(mContext, messageFlowEntry,
                article.title, article.url, article.coverImageUrl, article.summary,
                article.id, null);
    }

    /**
     * 根据一个模板来布局单个item的视图
     *
     * @param layoutContent  布局视图
     * @param articleTemplate 一个文章的数据
     */
    private void buildArticleViews(LinearLayout layoutContent,
                                 final ArticleTemplateYaoyi articleTemplate) {

        DeviceUtil.getDeviceW((Activity) mContext);
        DeviceUtil.getDeviceH((Activity) mContext);

        BaseUtil.px2dip(mContext, 160.0F);
        BaseUtil.dip2px(mContext, 10.0F);

        List<Article> articles = articleTemplate.articleList;
        // The caller always passes a non-empty list, so this check only separates a single
        // article, which needs no nested list, from two or more.
        if (articles != null && articles.size() < 2) {
            layoutContent.setVisibility(View.GONE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            layoutContent.removeAllViews();
            // Index 0 is already shown in the header, so a group of 3 inflates two sub-rows, for
            // indices 1 and 2, in that order.
            for (int i = 0; i < articles.size(); i++) {
                if (i == 0) {    //第一条不加到列表里面
                    continue;
                }
                Article article = articles.get(i);
                // Inflating with a null root attaches nothing, so each sub-row is added to the
                // nested layout explicitly below.
                View itemView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_item_article_list_single_item, null);
                ArticleItemViewHolder articleItemViewHolder = new ArticleItemViewHolder(itemView);
                articleItemViewHolder.ivHead.setImageURI(Uri.parse(article.coverImageUrl));
                articleItemViewHolder.tvSingleSubtitle.setText(article.title);
                setListener(articleItemViewHolder.layoutSingleItem, article);
                layoutContent.addView(itemView);
            }
        }
    }

    /**
     * Holder for one inflated sub-row. It is created for each sub-row during buildArticleViews and
     * is not stored on the view.
     */
    class ArticleItemViewHolder {
        @Bind(R.id.iv_single_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_single_subtitle)
        TextView tvSingleSubtitle;
        @Bind(R.id.layout_single_item)
        LinearLayout layoutSingleItem;

        ArticleItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.iv_head)
        SimpleDraweeView ivHead;
        @Bind(R.id.tv_summary)
        TextView tvSummary;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.layout_item)
        LinearLayout layoutItem;
        @Bind(R.id.layout_item_article)
        LinearLayout layoutItemArticle;
        @Bind(R.id.read_full_article)
        TextView read_full_article;
        @Bind(R.id.tv_title_new)
        TextView tvTitleNew;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
