/*
 * Shows one report with its content, participants, date and author, plus its comment thread, and
 * lets the user post a comment. initView takes the report summary from the launching intent, and
 * setUpData uses its id to fetch the detail and the comment list in two independent requests.
 * setData4View renders the detail response and turns the report's HTML links into spans that open
 * inside the app; the comment response fills or refreshes the list adapter. A successful post
 * clears the input and calls setUpData again, so both requests repeat. When a result with request
 * code 3 comes back OK, the paths in photos are passed through CompressionUtil and uploaded one by
 * one.
 */
package com.torvarel.yaoyi.ui.conversion.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.torvarel.yaoyi.R;
import com.torvarel.yaoyi.adapter.ReportCommentAdapter;
import com.torvarel.yaoyi.model.Participant;
import com.torvarel.yaoyi.model.ReportAddCommentModel;
import com.torvarel.yaoyi.model.ReportAttackmentModel;
import com.torvarel.yaoyi.model.ReportCommentModel;
import com.torvarel.yaoyi.model.ReportDetailModel;
import com.torvarel.yaoyi.model.ReportPreviewModel;
import com.torvarel.yaoyi.ui.BaseActivity;
import com.torvarel.yaoyi.ui.common.ReceiveOrderWebViewActivity;
import com.torvarel.yaoyibaseLib.common.API;
import com.torvarel.yaoyibaseLib.common.Result;
import com.torvarel.yaoyibaseLib.util.BaseUtil;
import com.torvarel.yaoyibaseLib.util.CompressionUtil;
import com.torvarel.yaoyibaseLib.util.LogUtil;
import com.torvarel.yaoyibaseLib.util.PreferenceUtil;
import com.torvarel.yaoyibaseLib.util.StringUtil;
import com.torvarel.yaoyibaseLib.views.ExpandableHeightListView;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title_back)
    TextView tvTitleBack;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_title_more)
    TextView tvTitleMore;
    @Bind(R.id.tv_report_title)
    TextView tvReportTitle;
    @Bind(R.id.tv_report_date)
    TextView tvReportDate;
    @Bind(R.id.tv_reporter)
    TextView tvReporter;
    @Bind(R.id.tv_report_participant)
    TextView tvReportParticipant;
    @Bind(R.id.tv_report_content)
    TextView tvReportContent;
    @Bind(R.id.commentListView)
    ExpandableHeightListView commentListView;
    @Bind(R.id.contentLayout)
    ScrollView contentLayout;
    @Bind(R.id.check_pic)
    ImageView checkPic;
    @Bind(R.id.edit_comment)
    EditText editComment;
    @Bind(R.id.iv_sent)
    ImageView ivSent;

    @Bind(R.id.linear_send)
    LinearLayout linearSend;
    @Bind(R.id.linear_pics)
    LinearLayout linearPics;

    /**
     * Created by the first successful comment response and reused after that, so it stays null
     * until then.
     */
    ReportCommentAdapter commentAdapter;
    /**
     * Collects copies of the report's participants, each marked as checked, every time a detail
     * response is rendered.
     */
    List<Participant> mParticipantList;
    List<ReportAttackmentModel> mImageAttachmentList;
    ReportPreviewModel previewModel;

    /**
     * Paths read by updatePicLayout, which does nothing while this is null.
     */
    private ArrayList<String> photos;
    private int photoNum;

    public ReportDetailActivity() {
        // Both lists exist from construction, so setData4View can append to one and sendComment
        // can serialize the other without a null check.
        mParticipantList = new ArrayList<>();
        mImageAttachmentList = new ArrayList<>();
    }

    @Override
    public int setUpView() {
        return R.layout.activity_report_detail;
    }

    @Override
    public void initView() {
        // The intent must carry a ReportPreviewModel under "reportPreviewModel"; its title heads
        // the screen and its id drives every request here.
        previewModel = getIntent().getParcelableExtra("reportPreviewModel");
        tvTitleName.setText(previewModel.title);
    }

    @Override
    public void setUpData(Bundle savedInstanceState) {

        // The two requests are not chained, so either response may arrive first; a detail reply
        // with a nonzero code is dropped without any message.
        api.report_getReportDetail(previewModel.id, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    ReportDetailModel reportDetailModel = JSON.parseObject(result.data, ReportDetailModel.class);
                    setData4View(reportDetailModel);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                makeToast(error);
            }
        });
        // Only this request is given the requesting message through showDialog, and its errors are
        // ignored.
        api.report_getReportCommentList(previewModel.id, new API.ResponseListener() {
            @Override
            public void onResponse(Result result) {
                if (result.code == 0) {
                    List<ReportCommentModel> commentModels = JSON.parseArray(result.data, ReportCommentModel.class);
                    // The first load builds the adapter; a reload after posting a comment puts the
                    // new list into the same adapter and redraws it.
                    if (commentAdapter == null) {
                        commentAdapter = new ReportCommentAdapter(mContext, commentModels);
                        commentListView.setAdapter(commentAdapter);
                    } else {
                        commentAdapter.setData(commentModels);
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {

            }
        }).showDialog(mContext, getResources().getString(R.string.requesting));
    }

    @OnClick(R.id.iv_sent)
    void sendComment() {
        // Only the trimmed text is checked, so input of blank spaces is refused, but the text sent
        // below is untrimmed: "  hi " goes out with its spaces.
        if (StringUtil.isEmpty(editComment.getText().toString().trim())) {
            makeToast(getResources().getString(R.string.text_content_can_not_empty));
        } else {
            photoNum = 0;
            ReportAddCommentModel addCommentModel = new ReportAddCommentModel();
            addCommentModel.content = editComment.getText().toString();
            addCommentModel.reportId = previewModel.id;
            // The attachment list goes into the body with whatever it holds at the moment of
            // sending; an empty list is sent as an empty JSON array.
            addCommentModel.imageAttachmentList = mImageAttachmentList;
            // The sender name comes from the "realName" preference, falling back to an empty
            // string when it is unset.
            addCommentModel.senderName = PreferenceUtil.getString("realName", "");
            String jsonBody = JSON.toJSONString(addCommentModel);
            api.report_addComment(jsonBody, new API.ResponseListener() {
                @Override
                public void onResponse(Result result) {
                    // A sent comment clears the input and reloads the report with its comments.
                    if (result.code == 0){
                        editComment.setText("");
                        setUpData(null);
                    }
                }

                @Override
                public void onErrorResponse(String error) {
                    makeToast(error);
                }
            });
        }
    }

    @OnClick(R.id.check_pic)
    void choosePic() {
    }


    /**
     * 填充数据至填报详情的UI
     *
     * @param reportDetailModel 填报详情实体类
     */
    private void setData4View(ReportDetailModel reportDetailModel) {
        tvReportTitle.setText(reportDetailModel.title);
        String htmlLinkText = reportDetailModel.content;
        // Html.fromHtml turns the content's markup into styled text with URLSpans for links, and
        // LinkMovementMethod makes those spans respond to taps.
        tvReportContent.setText(Html.fromHtml(htmlLinkText));
        tvReportContent.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = tvReportContent.getText();
        // Rebuilds the text so each link opens in the app: the copy loses every span, including
        // bold or other styling, and only the link ranges get a MyURLSpan back. For content <a
        // href="x">Guide</a>, the text is "Guide", the span covers 0 to 5, and a tap sends title
        // "Guide" and url "x".
        if (text instanceof Spannable) {
            int end = text.length();
            Spannable sp = (Spannable) tvReportContent.getText();
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            style.clearSpans();
            for (URLSpan url : urls) {
                int startIndex = sp.getSpanStart(url);
                int endIndex = sp.getSpanEnd(url);
                String urlText = text.subSequence(startIndex, endIndex).toString();
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL(), urlText);
                style.setSpan(myURLSpan, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvReportContent.setText(style);
        }
        String participants = "";
        List<Participant> participantList = reportDetailModel.participantList;
        // Each name is followed by a space, so participants A and B show as "A B "; an empty list
        // leaves the field blank.
        for (Participant participant : participantList) {
            participants = participants + participant.name + " ";
            Participant p = new Participant();
            p.id = participant.id;
            p.name = participant.name;
            p.isChecked = true;
            mParticipantList.add(p);
        }
        tvReportParticipant.setText(participants);
        // createDate is formatted with the pattern "MM-dd HH:mm", so the year is not shown.
        tvReportDate.setText(BaseUtil.formatDateSecond(reportDetailModel.createDate,
                "MM-dd HH:mm"));
        tvReporter.setText(reportDetailModel.creatorName);
    }

    /**
     * Replaces the default link behaviour: rather than the URL going to the system, a tap opens
     * ReceiveOrderWebViewActivity with the link and its visible text.
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;
        private String mTitle;

        MyURLSpan(String url, String title) {
            mUrl = url;
            mTitle = title;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent();
            intent.putExtra("title", mTitle);
            intent.putExtra("url", mUrl);
            ToActivity(intent, ReceiveOrderWebViewActivity.class, false);
        }
    }

    private void updatePicLayout(Intent data) {
        if (photos != null) {
            // photoNum grows by the batch size, so picks of 2 and then 3 photos give 5 until the
            // next send resets it.
            photoNum += photos.size();
            // The send bar is fixed at 44dp high and placed above the picture row, which is then
            // made visible.
            RelativeLayout.LayoutParams lpParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT,
                            BaseUtil.dip2px(this, 44));
            lpParams.addRule(RelativeLayout.ABOVE, R.id.linear_pics);
            linearSend.setLayoutParams(lpParams);
            linearPics.setVisibility(View.VISIBLE);
            for (String s : photos) {
                LogUtil.i("photos", s);
                // Each path goes through CompressionUtil's saveToTemp under "/yaoyi/pic/temp", and
                // the path handed to onCompressDone is what gets uploaded; there is one upload per
                // photo, and its result is not used here.
                CompressionUtil.getInstance("/yaoyi/pic/temp").saveToTemp(s, new CompressionUtil.OnImageCompressDone() {
                    @Override
                    public void onCompressDone(String path) {
                        api.upload(path, new API.ResponseListener() {
                            @Override
                            public void onResponse(Result result) {
                                if (result.code == 0){
                                }
                            }

                            @Override
                            public void onErrorResponse(String error) {

                            }
                        });
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with RESULT_OK updates the layout; any other result changes nothing.
        if (requestCode == 3 && resultCode ==
                RESULT_OK) {
            updatePicLayout(data);
        }
    }
}
