/*
 * Binds subscription article templates into list rows, treating the first article of each template
 * as the main entry and any further articles as smaller sub-rows stacked beneath it.
 * bindViewHolderData casts the item, fills the header through setData4Views and wires the main
 * click. buildArticleViews then either shows a divider line for a single article or inflates one
 * sub-row for each extra article. Each click listener reads the "messageFlowEntry" extra from the
 * host Activity's intent, so the adapter's context must be an Activity. A click is forwarded to
 * the SubscriptionManager event handler only when one is registered.
 */
package com.torvarel.messageflowservice.component.subscription.adatper;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.model.BaseTemplate;
import com.torvarel.messageflowservice.R;
import com.torvarel.messageflowservice.component.model.Article;
import com.torvarel.messageflowservice.component.model.ArticleTemplate;
import com.torvarel.messageflowservice.component.subscription.SubscriptionManager;
import com.torvarel.messageflowservice.component.ui.MessageConversionBaseAdapter;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionListBinding;
import com.torvarel.messageflowservice.databinding.LayoutSubscriptionItemSubscriptionListSingleItemBinding;
import com.torvarel.tools.TimeUtil;

import java.util.List;

/**
 * description：App订阅消息Adapter
 */
public class SubscriptionAdapter extends MessageConversionBaseAdapter<LayoutSubscriptionItemSubscriptionListBinding> {

    public SubscriptionAdapter(Context context, List<BaseTemplate> data, MessageFlowEntry messageFlowEntry) {
        super(context, data, messageFlowEntry);
        setData(data);
    }

    @Override
    public int setViewId() {
        return R.layout.layout_subscription_item_subscription_list;
    }

    @Override
    public void bindViewHolderData(LayoutSubscriptionItemSubscriptionListBinding binding, int position) {
        // Every item is cast to ArticleTemplate, so the list must hold only that type. A null or
        // empty article list clears the row's content and click target.
        ArticleTemplate articleTemplate = (ArticleTemplate) getItem(position);
        // The article count picks the layout: one article gives the full title-and-summary row,
        // while two or more give a compact title with sub-rows.
        List<Article> articles = articleTemplate.articleList;
        if (articles != null && articles.size() > 0) {
            setData4Views(binding, articles);
            setListener(binding.layoutItem, articleTemplate.articleList.get(0));
            buildArticleViews(binding.line, binding.layoutItemArticle, articleTemplate);
        } else {
            // Rows are recycled, so every view is reset here; without this, a row reused for an
            // empty template would keep the previous template's image, text, click action and
            // sub-rows.
            binding.ivHead.setImageURI((Uri) null);
            binding.tvTime.setText("");
            binding.tvTitle.setText("");
            binding.tvTitleNew.setText("");
            binding.tvSummary.setText("");
            binding.layoutItem.setOnClickListener(null);
            binding.layoutItemArticle.removeAllViews();
            binding.layoutItemArticle.setVisibility(View.GONE);
        }
    }

    /**
     * Only articles.get(0) is read, so the caller must pass a non-empty list; the created time is
     * formatted as yyyy-MM-dd.
     */
    private void setData4Views(LayoutSubscriptionItemSubscriptionListBinding binding, List<Article> articles) {
        binding.ivHead.setImageURI(Uri.parse(articles.get(0).coverImageUrl));
        binding.tvTime.setText(TimeUtil.formatDateString(articles.get(0).created, "yyyy-MM-dd"));
        // For example, a size of 1 shows the title, summary and read-full link, while a size of 3
        // takes the else branch, which shows only tvTitleNew and drops the bottom padding so the
        // sub-rows sit directly below.
        if (articles != null && articles.size() < 2) {
            binding.tvSummary.setVisibility(View.VISIBLE);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.readFullArticle.setVisibility(View.VISIBLE);
            binding.tvTitleNew.setVisibility(View.INVISIBLE);
            binding.tvSummary.setText(articles.get(0).summary);
            binding.tvTitle.setText(articles.get(0).title);
            // setPadding takes raw pixels, so 25 is not scaled by screen density.
            binding.layoutItem.setPadding(0, 25, 0, 25);
        } else {
            binding.tvTitleNew.setVisibility(View.VISIBLE);
            binding.tvTitleNew.setText(articles.get(0).title);
            binding.readFullArticle.setVisibility(View.GONE);
            binding.tvTitle.setVisibility(View.GONE);
            binding.tvSummary.setVisibility(View.GONE);
            binding.layoutItem.setPadding(0, 25, 0, 0);
        }
    }


    private void setListener(View view, Article article) {
        // The entry is read from the host Activity's intent when the listener is set, and the cast
        // throws ClassCastException if the context is not an Activity.
        final MessageFlowEntry mMessageFlowEntry = ((Activity) getContext()).getIntent().getParcelableExtra("messageFlowEntry");
        view.setOnClickListener(v -> {
            // The handler is looked up at click time, so a handler registered after binding still
            // receives clicks; with none registered, the click does nothing.
            if (SubscriptionManager.getInstance().getEventHandler() != null) {
                SubscriptionManager.getInstance().getEventHandler().handleContentDetailAction(getContext(), mMessageFlowEntry, article);
            }
        });
    }

    private void buildArticleViews(View line, LinearLayout layoutContent, ArticleTemplate articleTemplate) {
        List<Article> articles = articleTemplate.articleList;
        if (articles != null && articles.size() < 2) {
            layoutContent.setVisibility(View.GONE);
            line.setVisibility(View.VISIBLE);
        } else {
            layoutContent.setVisibility(View.VISIBLE);
            line.setVisibility(View.GONE);
            // Clearing first stops sub-rows from a previously bound template from piling up in a
            // recycled row.
            layoutContent.removeAllViews();
            //默认第一条消息作为主消息，
            for (int i = 0; i < articles.size(); i++) {
                // Index 0 is skipped because it is already shown as the main entry; for example, 3
                // articles produce 2 sub-rows, for indices 1 and 2.
                if (i != 0) {
                    final Article article = articles.get(i);
                    // Inflated with a null parent and no attachment; addView below attaches it to
                    // layoutContent.
                    LayoutSubscriptionItemSubscriptionListSingleItemBinding singleItemBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_subscription_item_subscription_list_single_item, null, false);
                    singleItemBinding.ivSingleHead.setImageURI(Uri.parse(article.coverImageUrl));
                    singleItemBinding.tvSingleSubtitle.setText(article.title);
                    setListener(singleItemBinding.layoutSingleItem, article);
                    layoutContent.addView(singleItemBinding.getRoot());
                }
            }
        }

    }
}
