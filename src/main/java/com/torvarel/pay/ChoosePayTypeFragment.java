/*
 * Lets the user pick payment items for an order, checks them against server data, starts the
 * payment and reports the outcome to the host activity through PayStatusCallback.
 * onActivityCreated copies the fragment arguments into static PayConstant fields and then takes
 * one of two paths. Without a PayApplyBean it builds rows from the configured items and then loads
 * order details, alone or together with channel status. With a PayApplyBean it calls wakeUpPay and
 * builds rows from the channels the server returns. Checkbox listeners keep the checked items
 * compatible with each other and update a shared tip row; the pay button hands the checked items
 * to PayConstructor. Results arrive through mHandler and the local broadcast receiver, then go
 * through a server status check to onJump2PaySuccessPage.
 */
package com.torvarel.pay;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.torvarel.pay.db.EResult;
import com.torvarel.pay.db.OrderDetailBean;
import com.torvarel.pay.db.PayApplyBean;
import com.torvarel.pay.db.PayResult;
import com.torvarel.pay.db.PayStatus;
import com.torvarel.pay.db.PaySuccessBean;
import com.torvarel.pay.db.PaymentChannelItem;
import com.torvarel.pay.db.PaymentChannels;
import com.torvarel.pay.db.Result;
import com.torvarel.pay.model.PayArgumentConstructor;
import com.torvarel.pay.model.PayConstructor;
import com.torvarel.pay.model.PayItems;
import com.torvarel.pay.model.PayStatusBean;
import com.torvarel.pay.net.ApiPayServiceRepository;
import com.torvarel.pay.net.CombineSeqRequestObserver;
import com.torvarel.pay.net.RequestObserverCallback;
import com.torvarel.pay.utils.BaseUtils;
import com.torvarel.pay.utils.ErrorCode;
import com.torvarel.pay.utils.HeaderUtils;
import com.torvarel.pay.utils.PayConstant;
import com.torvarel.pay.utils.Utils;
import com.torvarel.tools.L;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class ChoosePayTypeFragment extends RxFragment implements PayConstructor.PayCallbackJumpListener {

    /**
     * order pay totals price
     */
    private BigDecimal                mTotalCount    = new BigDecimal( 100 );
    /**
     * Channel list returned by wakeUpPay; it is handed to PayConstructor before each payment and
     * stays null on the order-detail path.
     */
    private List<PaymentChannelItem> mPaymentChannelItemList;
    /**
     * Read from the arguments; when it is present the wake-up path is used, and its pay params
     * supply both the wake-up request and the total amount.
     */
    private PayApplyBean             mPayApplyBean;

    /**
     * Saved in onCreateView and reused by every row factory below, so rows can only be built after
     * onCreateView has run.
     */
    private LayoutInflater      mInflater;
    /**
     * Supported items in display order; they drive initView, refershPayItemStatus and
     * checkArgument.
     */
    private List<PayItems>      mSupportPayItems;
    /**
     * Items that start out checked; on the order-detail path they come from PayArgumentConstructor
     * after the order details arrive.
     */
    private List<PayItems>      mDefaultPayItems;
    /**
     * Maps each tip-attached item to the single tip TextView, so every such item updates the same
     * text.
     */
    private HashMap<PayItems, TextView> mPayTipItemViews;
    /**
     * One checkbox per built row; handlePay and the listeners iterate only these keys, so an item
     * counts only after initPayItem has created its row.
     */
    private HashMap<PayItems, CheckBox> mPayItemCheckViews;
    /**
     * Row cache, so a refresh reuses an existing row and only re-applies its text, enabled state
     * and default check.
     */
    private HashMap<PayItems, View>     mPayItemViews;
    /**
     * Host activity cast in initArguments; it stays null when the activity does not implement
     * PayStatusCallback.
     */
    private PayStatusCallback           mPayStatusCallback;
    /**
     * Taken from PayArgumentConstructor; when true, pay status and order details are fetched in
     * one combined request.
     */
    private boolean                     mSupportPayLimit;
    /**
     * Per-channel usability from the server; while null, checkPayStatus treats every code as
     * usable.
     */
    private List<PayStatusBean>         mPayStatusBeans;


    /**
     * handles ali pay (1111) and wx pay (1112) results
     */
    @SuppressLint( "HandlerLeak" )
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage( Message msg ) {
            // PayConstructor receives this handler in handlePay and posts 1111 with the raw result
            // string in msg.obj; LocalReceiver posts 1112 when it sees error code 0.
            switch( msg.what ) {
                case 1112:
                    // Type 3 selects the wechat trade-type label in onJump2PaySuccessPage.
                    checkOrderPayResultStatus( 3 );
                    break;
                case 1111:
                    PayResult payResult = new PayResult( ( String ) msg.obj );
                    L.d( "jdoe-pay", "PayResult:" + payResult );
                    payResult.getResult( );
                    String resultStatus = payResult.getResultStatus( );
                    // 9000: verify the order status with the server
                    if( TextUtils.equals( resultStatus, "9000" ) ) {
                        // Type 2 selects the ali pay label; the server status check decides
                        // whether the payment is verified.
                        checkOrderPayResultStatus( 2 );
                    } else {
                        // 8000: result is still being confirmed
                        if( TextUtils.equals( resultStatus, "8000" ) ) {
                            BaseUtils.showTip( getContext( ), "支付结果确认中" );
                        } else {
                            // Any other status shows the memo text and contacts no server.
                            BaseUtils.showTip( getContext( ), payResult.getMemo( ) );
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState ) {
        // initArguments must run first because it sets mPayApplyBean, mSupportPayLimit and the
        // view maps that the steps below read.
        super.onActivityCreated( savedInstanceState );
        initArguments( );
        if( mPayApplyBean == null ) {
            if( mSupportPayLimit ) {
                getPayChannelStatusWithOrderDetails( PayConstant.sOrderId );
            } else {
                getOrderInfo( PayConstant.sOrderId );
            }
            // Rows are built at once from the configured items, so the order-detail responses that
            // arrive later can refresh them in place.
            initView( );
        } else {
            // On this path the rows are built only after the channels have loaded, inside
            // wakeUpPay.
            wakeUpPay( );
        }

        // The receiver is registered on both paths and unregistered in onDestroyView.
        IntentFilter localIntentFilter = new IntentFilter( PayConstant.WX_PAY_RESULT_BROADCAST );
        localBroadcastManager = LocalBroadcastManager.getInstance( getContext( ) );
        localReceiver = new LocalReceiver( );
        localBroadcastManager.registerReceiver( localReceiver, localIntentFilter );
    }

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver         localReceiver;


    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState ) {
        mInflater = inflater;
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return  inflater.inflate( R.layout.fragment_choose_pay_item, container, false );
    }


    /**
     * enter param need init in this step
     */
    private void initArguments() {
        // The callback, arguments and view maps are set up only when the host implements
        // PayStatusCallback; otherwise only a toast appears and the maps stay null.
        if( getActivity( ) instanceof PayStatusCallback ) {
            mPayStatusCallback = ( PayStatusCallback ) getActivity( );

            Bundle bundle = getArguments( );
            if( bundle != null ) {
                // Bundle.getInt returns 0 for a missing key, so absent ids become 0.
                int uid = bundle.getInt( "app_uid" );
                int appId = bundle.getInt( "app_id" );
                String areaCode = bundle.getString( "area_code" );
                String orderId = bundle.getString( "app_order_uid" );
                int environment = bundle.getInt( "app_environment" );
                String tokenName = bundle.getString( "app_request_token_name" );
                mPayApplyBean = ( PayApplyBean ) bundle.getSerializable( "app_pay_apply_bean" );
                Map<String, String> header = ( Map<String, String> ) bundle.getSerializable( "app_request_header" );

                // These statics are read later in this class: sOrderId for the order requests and
                // the success bean, sAppId for choosing the selection rule.
                PayConstant.sAppId = appId;
                PayConstant.sAreaCode = areaCode;
                PayConstant.sOrderId = orderId;
                PayConstant.sUid = uid;
                PayConstant.sTokenName = tokenName;
                PayConstant.isArgumentsOk = true;
                BaseUtils.initEnvironment( environment );
                HeaderUtils.setHeaderMap( header );
                // Configured items are loaded only on the order-detail path; on the wake-up path
                // mSupportPayItems comes from the channel list.
                if( mPayApplyBean == null ) {
                    PayArgumentConstructor.getInstance( ).initSelectItems( PayConstant.sAppId );
                    mSupportPayItems = PayArgumentConstructor.getInstance( ).getSupportPayItems( );
                    mSupportPayLimit = PayArgumentConstructor.getInstance( ).isSupportPayLimit( );
                }
            } else {
                // A missing bundle is reported as NO_INIT_ARGUMENT, but the view maps below are
                // still created.
                mPayStatusCallback.onPayArgumentError( ErrorCode.NO_INIT_ARGUMENT );
            }
            mPayTipItemViews = new HashMap<>( );
            mPayItemCheckViews = new HashMap<>( );
            mPayItemViews = new HashMap<>( );
        } else {
           showToastTip( R.string.str_no_im_pay_callback_interface );
        }
    }


    /**
     * 检查输入参数的合法性
     * @return
     */

    private boolean checkArgument() {
        // Rules: the list is non-empty; it holds at most one PAY_TIP; if it holds PAY_TIP, some
        // item is attached to the tip; the defaults are a subset of the supported items; no two
        // defaults conflict. For example [A, PAY_TIP, B] with neither A nor B attached to the tip
        // returns false early.
        boolean isLegal = true;
        if( mSupportPayItems == null || mSupportPayItems.size( ) <= 0 ) {
            isLegal = false;
            L.d( "jdoe-pay", "checkArgument error : support pay list items can no null" );
        } else if( Collections.frequency( mSupportPayItems, PayItems.PAY_TIP ) > 1 ) {
            isLegal = false;
            L.d( "jdoe-pay", "checkArgument error : support pay list can only contain one tip item" );
        } else {
            if( mSupportPayItems.contains( PayItems.PAY_TIP ) ) {
                isLegal = false;
                for( PayItems items : mSupportPayItems ) {
                    if( items.isAttachTip( ) ) {
                        isLegal = true;
                        break;
                    }
                }
                if( !isLegal ) {
                    L.d( "jdoe-pay", "checkArgument error : support pay list item must contain one item with pay tip" );
                    return isLegal;
                }
            }
            if( mDefaultPayItems != null ) {
                if( !mSupportPayItems.containsAll( mDefaultPayItems ) ) {
                    isLegal = false;
                    L.d( "jdoe-pay", "checkArgument error : support pay list must contain default selected items" );
                } else {
                    if( mDefaultPayItems.size( ) > 1 ) {
                        // Every ordered pair of defaults is tested, so a conflict found in either
                        // direction marks the defaults illegal.
                        for( int i = 0 ; i < mDefaultPayItems.size( ) ; i++ ) {
                            PayItems cur = mDefaultPayItems.get( i );
                            for( int j = 0 ; j < mDefaultPayItems.size( ) ; j++ ) {
                                PayItems next = mDefaultPayItems.get( j );
                                if( cur.isIncompatibleWith( next ) ) {
                                    isLegal = false;
                                    L.d( "jdoe-pay", "checkArgument error : default selected pay items exist incompatible(" + cur + " - " + next+ ")" );
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return isLegal;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onActivityCreated, so the receiver lives only as long as
        // the view.
        localBroadcastManager.unregisterReceiver( localReceiver );
        L.d( "jdoe-pay", "-------onDestroyView--------" );
    }

    private void initView() {
        // getView is non-null here because onActivityCreated runs after onCreateView.
        final LinearLayout payContainer = ( LinearLayout ) getView( ).findViewById( R.id._pay_container );
        // Clearing first makes a rebuild possible; cached rows from mPayItemViews are added back
        // through initPayItem.
        payContainer.removeAllViews( );
        if( mSupportPayItems != null ) {
            for( PayItems item : mSupportPayItems ) {
                // Each item is followed by a separator and the button comes last; [A, PAY_TIP, B]
                // gives A, line, tip, line, B, line, button.
                if( item == PayItems.PAY_TIP ) {
                    payContainer.addView( createPayTipItem( payContainer ) );
                } else {
                    payContainer.addView( initPayItem( item ) );
                }
                payContainer.addView( createPayItemLine( ) );
            }
            payContainer.addView( createPayButton( payContainer ) );
        }
    }

    /**
     * init payment item, contain tip, select box logic
     * @param item
     * @return
     */

    private View initPayItem( final PayItems item ) {
        // The first call inflates the row and wires its listeners; later calls reuse the cached
        // row and only re-apply the state set below.
        View view = mPayItemViews.get( item );
        L.d( "jdoe-pay", "initPayItem : " + item + " view:" + view );
        if( view == null ) {
            // Inflating with a null parent means the root's layout_* attributes are not applied.
            view = mInflater.inflate(R.layout.choose_pay_item, null );
            final CheckBox selectCheckBox = ( CheckBox ) view.findViewById(R.id.pay_select_state );
            // The item is tagged on both the row and the checkbox so that each listener can
            // recover it from the view.
            view.setTag( item );
            selectCheckBox.setTag( item );
            mPayItemViews.put( item, view );
            mPayItemCheckViews.put( item, selectCheckBox );

            view.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick( View v ) {
                    // Tapping the row checks an unchecked box, but unchecks a checked one only
                    // when the item is cancelable, so a tap cannot deselect a non-cancelable item.
                    PayItems payItems = ( PayItems ) v.getTag( );

                    if(selectCheckBox.isChecked( ) ) {
                        if( payItems.isCancelableSelect( ) ) {
                            selectCheckBox.performClick( );
                            L.d( "jdoe-pay", "item bar check box checked : " + payItems + " click" );
                        } else {
                            L.d( "jdoe-pay", "item bar : " + payItems + " click" );
                        }
                    } else {
                        selectCheckBox.performClick( );
                        L.d( "jdoe-pay", "item bar check box no checked : " + payItems + " click" );
                    }
                }
            } );


            // Fires for user taps and for every programmatic setChecked, including calls made
            // inside this listener, so one change can cascade through several items.
            selectCheckBox.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged( CompoundButton buttonView, boolean isChecked ) {
                    L.d( "jdoe-pay", "check box item : " + buttonView.getTag( ) + " click isChecked : " + isChecked );
                    PayItems item = ( PayItems ) buttonView.getTag( );

                    if( item != null ) {
                        // select check box case: cancel incompatible item selected
                        if( isChecked ) {
                            // Checking an item unchecks each conflicting item that has a row; each
                            // of those unchecks re-enters this listener and may check that item's
                            // prefer items.
                            List<PayItems> items = item.getIncompatibleItems( );
                            for( PayItems tItem : items ) {
                                if( mPayItemCheckViews.get( tItem ) != null ) {
                                    (( CheckBox ) mPayItemCheckViews.get( tItem )).setChecked( false );
                                }
                            }
                            // cancel case: select the prefer items that are usable and compatible with the current selection
                        } else if( item.isCancelableSelect( ) ) {
                            // Unchecking a cancelable item checks its prefer items in turn. A
                            // prefer item is left alone if its channel is unusable, if it conflicts
                            // with a box still checked, or if it has no box or is already checked.
                            // Each setChecked(true) re-enters this listener and unchecks whatever
                            // conflicts with that item.
                            List<PayItems> items = item.getCancelPreferSelectItems( );
                            if( items != null ) {
                                for( PayItems tItem : items ) {
                                    // A prefer item is considered only if its channel is usable
                                    // according to mPayStatusBeans.
                                    boolean isPreferCompatibleItem = checkPayStatus( tItem.getCode( ) );
                                    if( isPreferCompatibleItem ) {
                                        for( PayItems itemKey : mPayItemCheckViews.keySet( ) ) {
                                            if( mPayItemCheckViews.get(itemKey) != null && mPayItemCheckViews.get(itemKey).isChecked() && tItem.isIncompatibleWith(itemKey ) ) {
                                                isPreferCompatibleItem = false;
                                                break;
                                            }

                                        }
                                    }


                                    if( isPreferCompatibleItem ) {
                                        if( mPayItemCheckViews.get( tItem) != null && !mPayItemCheckViews.get( tItem).isChecked( ) ) {
                                            ( mPayItemCheckViews.get( tItem) ).setChecked(true );
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // tip show and hide logic
                    if( item.isAttachTip( ) ) {
                        // Starts from the order total and subtracts the count of each checked item
                        // whose count is positive; with a total of 100 and a checked item counting
                        // 30, the tip receives 70.
                        BigDecimal tCount = mTotalCount;
                        for( PayItems items : mPayItemCheckViews.keySet( ) ) {
                            CheckBox selectItem = mPayItemCheckViews.get( items);
                            if( selectItem.isChecked( ) && items.getCount( ) != null && items.getCount( ).compareTo( BigDecimal.ZERO ) > 0 ) {
                                tCount = tCount.subtract( items.getCount() );
                            }
                        }

                        // Runs for tip-attached items whether they were checked or unchecked, so
                        // the tip always reflects the current selection.
                        handleTipShow( item, tCount );
                    }
                }
            } );
        }
        // These lookups run on every call, so a refresh re-applies text and enabled state from the
        // current mPayStatusBeans.
        ImageView icon = ( ImageView ) view.findViewById( R.id.pay_type_icon );
        TextView title = ( TextView ) view.findViewById(R.id.pay_title );
        TextView tip = ( TextView ) view.findViewById(R.id.pay_tip );
        CheckBox itemCheckBox = ( CheckBox ) view.findViewById(R.id.pay_select_state );
        boolean isPayItemEnable = checkPayStatus( item.getCode() );


        icon.setImageDrawable( Utils.getPayItemIcon( getActivity( ), item ) );

        if( isPayItemEnable ) {
            title.setText( Utils.getPayItemTitle( getActivity( ), item, item.getExtraTitleMsg( ) ) );
            tip.setText( Utils.getPayItemTip( getActivity( ), item, item.getExtraTipMsg( ) ) );
        } else {
            // An unusable channel gets a suffixed title, a red warning tip and a hidden, disabled
            // checkbox.
            title.setText( Utils.getPayItemTitle( getActivity( ), item, item.getExtraTitleMsg( ) ) + getString( R.string.str_item_cannot_use ) );
            tip.setText( getString( R.string.str_item_cannot_use_tip ) );
            tip.setTextColor( ContextCompat.getColor(getActivity(), R.color.red ) );

            view.setEnabled( false );
            itemCheckBox.setEnabled( false );
            itemCheckBox.setVisibility( View.INVISIBLE );
        }
        // The final enabled state needs both a usable channel and the item's own enable flag,
        // which overrides what the branch above set.
        itemCheckBox.setEnabled( isPayItemEnable && item.isEnable( ) );
        view.setEnabled( isPayItemEnable && item.isEnable( ) );

        // Checking a usable default fires the listener, which unchecks every item that conflicts
        // with it.
        if( mDefaultPayItems != null && mDefaultPayItems.contains( item ) ) {
            if( isPayItemEnable ) {
                itemCheckBox.setChecked( true );
            } else {
                // An unusable default is replaced by one of its own incompatible items that is
                // compatible with another default; only items whose rows already exist can be
                // checked, so the outcome depends on the order of mSupportPayItems.
                if( item.getIncompatibleItems( ) != null ) {
                    // default item is unusable: check an alternative compatible with the other default items
                    for( PayItems it : item.getIncompatibleItems( ) ) {
                        for( PayItems dt : mDefaultPayItems ) {
                            if( dt != item ) {
                                if ( !it.isIncompatibleWith( dt ) ) {
                                    CheckBox tCheckBox = mPayItemCheckViews.get( it );
                                    if( tCheckBox != null ) {
                                        tCheckBox.setChecked( true );
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return view;
    }


    /**
     * create pay tip
     * @param parent
     */

    private TextView createPayTipItem( ViewGroup parent ) {
        L.d( "jdoe-pay", "createPayTipItem " );
        // Inflated against the parent for layout params but not attached; initView adds it to the
        // container.
        TextView tipView = ( TextView ) mInflater.inflate( R.layout.choose_pay_tip, parent, false );
        for( PayItems item : mSupportPayItems ) {
            if( item.isAttachTip( ) ) {
                mPayTipItemViews.put( item, tipView );
            }
        }
        return tipView;
    }


    /**
     * create pay button
     * @return
     */

    private View createPayButton( ViewGroup parent ) {
        L.d( "jdoe-pay", "createPayButton " );
        // The button's only action is handlePay, which reads the checkboxes as they stand at the
        // moment of the tap.
        TextView payButton = ( TextView ) mInflater.inflate( R.layout.rect_green_button, parent, false );
        payButton.setText( R.string.str_confirm_pay );
        payButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                handlePay( );
            }
        } );
        return payButton;
    }


    /**
     * create pay separate line
     * @return
     */

    private View createPayItemLine( ) {
        L.d( "jdoe-pay", "createPayItemLine " );
        // Null parent, so the separator's root layout_* attributes are not applied.
        return mInflater.inflate( R.layout.line_deliver, null );
    }



    private void showToastTip( int id ) {
        // Needs an attached activity, since getActivity supplies the string.
        showToastTip( getActivity( ).getString( id ) );
    }

    private void showToastTip( String tip ) {
        Toast.makeText( getActivity( ), tip, Toast.LENGTH_LONG ).show( );
    }


    /**
     * refresh logic
     */

    private void refershPayItemStatus() {
        // PAY_TIP is skipped because it has no row or checkbox; the other rows are refreshed in
        // place from the cache rather than rebuilt.
        for( PayItems item : mSupportPayItems  ) {
            if( item != PayItems.PAY_TIP ) {
                initPayItem( item );
            }
        }
    }


    /**
     * clear all pay item no legal select
     */

    private void clearAllIllegelSelect() {
        // Each setChecked(false) fires the checkbox listener, which runs the prefer-item logic for
        // cancelable items.
        if( mPayItemCheckViews != null ) {
            for( PayItems item : mPayItemCheckViews.keySet( ) ) {
                if( mPayItemCheckViews.get( item) != null ) {
                    CheckBox box = mPayItemCheckViews.get(item );
                    if( box != null && box.isChecked( ) ) {
                        box.setChecked( false );
                    }
                }
            }
        }
    }

    /**
     * handle show pay tip message
     * @param items
     * @param needPayCount
     */

    private void handleTipShow( PayItems items, BigDecimal needPayCount ) {
        // Only items registered in createPayTipItem have a tip view; for any other item nothing is
        // shown.
        TextView tipView = mPayTipItemViews.get( items );
        L.d( "jdoe-pay", "handleTipShow item:" + items + " needPayCount:" + needPayCount + " tipView:" + tipView );
        if( tipView != null ) {
            // Hidden when nothing with a count is checked or when the balance covers everything:
            // with a total of 100, a value of 100 hides the tip, 70 shows it through str_pay_tips,
            // and -5 hides it.
            if( needPayCount.equals( mTotalCount )
                    || needPayCount.compareTo( BigDecimal.ZERO ) <= 0 ) {
                tipView.setVisibility( View.INVISIBLE );
            } else {
                tipView.setVisibility( View.VISIBLE );
                tipView.setText( getString( R.string.str_pay_tips, needPayCount ) );
            }
        }
    }

    /**
     * The first bean with a matching channel id decides the result; an unknown code or a null list
     * counts as usable.
     */
    private boolean checkPayStatus( int code ) {
        if( mPayStatusBeans != null ) {
            for( PayStatusBean bean : mPayStatusBeans ) {
                if( bean.getPayChannelId( ) == code ) {
                    return bean.isPayChannelStatus( );
                }
            }
        }
        return true;
    }


    /**
     * pay call up event
     */

    private void handlePay() {
        // The buffer is only used for logging; because the keys come from a HashMap,
        // selectPayItems is not in display order.
        StringBuffer buffer = new StringBuffer( );
        List<PayItems> selectPayItems = new ArrayList<>( );
        for( PayItems items : mPayItemCheckViews.keySet( ) ) {
            CheckBox selectState = mPayItemCheckViews.get(items );
            if( selectState != null ) {
                buffer.append(items + ":" + selectState.isChecked() + "   " );
                if( selectState.isChecked( ) ) {
                    selectPayItems.add( items );
                }
            }
        }
        L.d( "jdoe-pay", "handlePay result select state:" + buffer.toString( ) );

        int countItems = selectPayItems.size( );
        L.d( "jdoe-pay", "handlePay result select count:" + countItems + " default select count:" + PayArgumentConstructor.getInstance( ).getDefaultPayItems( ) );
        // handle no need to pay case
        if( countItems == 0 ) {
            if( PayArgumentConstructor.getInstance( ).getDefaultPayItems( ) != null
                    && PayArgumentConstructor.getInstance( ).getDefaultPayItems( ).size( ) == 0 ) {
                mPayStatusCallback.onPayArgumentError( ErrorCode.NO_PAY_ITEM_CAN_SELECT );
            } else {
                mPayStatusCallback.onPayArgumentError( ErrorCode.NO_PAY_ITEM_SELECT );
            }
        } else {
            // The channel list is set before handlePay; the request is bound to the view's
            // lifetime, and mHandler and this fragment receive the results.
            PayConstructor.getInstance( ).setPaymentChannelItemList( mPaymentChannelItemList );
            PayConstructor.getInstance( ).handlePay(bindUntilEvent(FragmentEvent.DESTROY_VIEW ), getActivity( ), mPayApplyBean, selectPayItems, mHandler, this );
        }
    }

    /**
     * call query order detail
     * @param orderNumber
     */

    private void getOrderInfo( String orderNumber ) {

        // The callback shows progress with str_get_order_info and reports failures to the host as
        // a network error.
        ApiPayServiceRepository.getInstance( ).getOrderDetail(bindUntilEvent(FragmentEvent.DESTROY_VIEW ), orderNumber, new RequestObserverCallback<EResult< List< OrderDetailBean> > >( getContext( ), true, R.string.str_get_order_info ) {
            @Override
            public void loadFinish() {
                L.d( "jdoe-pay", "onCompleted :" + Thread.currentThread( ).getName( ) );
            }

            @Override
            public void loadError( Throwable e ) {
                mPayStatusCallback.onPayNetworkError( e.getMessage( ) );
            }

            @Override
            public void loadData(EResult<List<OrderDetailBean>> listEResult) {
                handleOrderDetail( listEResult );
            }
        } );

    }

    /**
     * wake up pay with the pay apply bean and load its payment channels
     */
    private void wakeUpPay() {
        // Every request argument comes from the pay params, with the amount wrapped in a
        // BigDecimal.
        ApiPayServiceRepository.getInstance( ).wakeUpPay(bindUntilEvent(FragmentEvent.DESTROY_VIEW ), mPayApplyBean.getPayParams( ).getBusinessId( ), mPayApplyBean.getPayParams( ).getBusinessKey( ), mPayApplyBean.getPayParams( ).getNotifyUrl( ),  mPayApplyBean.getPayParams( ).getPayeeId( ), new BigDecimal( mPayApplyBean.getPayParams( ).getPaymentAmount( ) ), new RequestObserverCallback<Result<PaymentChannels>>(getContext( ), true, R.string.str_wake_up_pay) {
            @Override
            public void loadFinish() {
                L.d("jdoe-pay", "onCompleted :" + Thread.currentThread().getName());
            }

            @Override
            public void loadError(Throwable e) {
                mPayStatusCallback.onPayNetworkError(e.getMessage());
            }

            @Override
            public void loadData(Result<PaymentChannels> listResult) {
                // Code 0 means success; any other code shows the server message and builds no
                // rows.
                if (listResult.getCode() == 0) {
                    mPaymentChannelItemList = listResult.getData().getPaymentChannels();
                    mSupportPayItems = PayArgumentConstructor.getInstance().initSupportPayItems(mPaymentChannelItemList);
                    // The amount is divided by 100, so 1250 becomes 12.5; dividing by 100 always
                    // terminates, so divide needs no rounding mode.
                    mTotalCount = new BigDecimal(mPayApplyBean.getPayParams().getPaymentAmount()).divide(new BigDecimal(100));
                    // Defaults are derived from the supported items just built, before initView
                    // applies them.
                    mDefaultPayItems = PayArgumentConstructor.getInstance().initDefaultPayItems(mSupportPayItems);

                    L.d("jdoe-pay", "totalCount:" + mTotalCount);
                    L.d("jdoe-pay", "support pay items:" + mSupportPayItems);
                    L.d("jdoe-pay", "default pay items:" + mDefaultPayItems);

                    initView();
                } else {
                    BaseUtils.showTip(getActivity(), listResult.getMessage());
                }
            }
        });
    }

    private void getPayChannelStatusWithOrderDetails( String orderDetailCode ) {
        // Two callbacks are passed in order to CombineSeqRequestObserver: the pay-status list
        // first, then the order details.
        RequestObserverCallback[] callbacks = new RequestObserverCallback[]{new RequestObserverCallback<List<PayStatusBean>>( ) {

            @Override
            public void loadFinish() {
                // Refreshes the rows once the statuses are stored, so unusable channels are marked
                // and disabled.
                refershPayItemStatus( );
            }

            @Override
            public void loadError( Throwable e ) {
                L.d( "jdoe-pay", "loadError:" + e.getMessage( ) );
                mPayStatusCallback.onPayNetworkError(e.getMessage());
            }

            @Override
            public void loadData( List<PayStatusBean> payStatusBeen ) {
                L.d( "jdoe-pay", "loadData:" + payStatusBeen );
                mPayStatusBeans = payStatusBeen;
            }
        }, new RequestObserverCallback<EResult< List<OrderDetailBean> >>( ) {

            @Override
            public void loadFinish() {

            }

            @Override
            public void loadError(Throwable e) {
                L.d("jdoe-pay", "loadError:" + e.getMessage());
                mPayStatusCallback.onPayNetworkError(e.getMessage());
            }

            @Override
            public void loadData( EResult<List<OrderDetailBean>> listEResult) {
                L.d("jdoe-pay", "loadData:" + listEResult);
                // Order details go through the same handling as the plain request in getOrderInfo.
                handleOrderDetail( listEResult );
            }
        } };
        CombineSeqRequestObserver observer = new CombineSeqRequestObserver( getContext( ), true, R.string.str_check_order_info, callbacks );
        // Bound to DESTROY_VIEW, so no callback touches the views after they are gone.
        ApiPayServiceRepository.getInstance( ).getPayStatusAndOrderDetail(bindUntilEvent(FragmentEvent.DESTROY_VIEW ), orderDetailCode, observer );
    }

    /**
     * handle query order detail callback data
     * @param result order detail result
     */

    private void handleOrderDetail( EResult< List<OrderDetailBean> > result  ) {
        // isLegal stays false unless the app-id branch sets it, so for any app id other than 15
        // the host receives NO_NEED_PAY.
        boolean isLegal = false;
        OrderDetailBean orderDetailBean = null;
        // Empty or null data leaves mTotalCount unchanged and orderDetailBean null; only the first
        // bean is used for the totals.
        if( result.getData() != null && result.getData( ).size( ) > 0 ) {
            mPayStatusCallback.onOrderInfoCallback( result.getData( ) );
            orderDetailBean = result.getData( ).get( 0 );
            mTotalCount = orderDetailBean.getTotalmoney( );
        }
        switch( PayConstant.sAppId ) {
            // ZDB app
            case 15:
                if( orderDetailBean != null ) {
                    BigDecimal fBalanceCount = orderDetailBean.getAccountbalance( );

                    L.d( "jdoe-pay", "totalCount:" + mTotalCount + " / balanceCount:" + fBalanceCount );
                    // The rule derives its defaults from the total and the account balance; they
                    // are read back below.
                    isLegal = PayArgumentConstructor.getInstance( ).initZDBPaySelectRule( mTotalCount, fBalanceCount );
                }
                break;
            default:

                break;
        }

        mDefaultPayItems = PayArgumentConstructor.getInstance( ).getDefaultPayItems( );

        L.d( "jdoe-pay", "order detail isLegal:" + isLegal + " mDefaultPayItems:" + mDefaultPayItems );
        // checkArgument runs before the selection is cleared; the refresh then re-applies the
        // defaults through initPayItem.
        boolean checkArgument = checkArgument( );
        clearAllIllegelSelect( );

        // Both branches refresh the rows; they differ only in the error reported, and NO_NEED_PAY
        // takes precedence over INIT_ARGUMENT_ERROR.
        if( isLegal && checkArgument ) {
            refershPayItemStatus( );
        } else {
            if( !isLegal ) {
                mPayStatusCallback.onPayArgumentError( ErrorCode.NO_NEED_PAY );
            } else if( !checkArgument ) {
                mPayStatusCallback.onPayArgumentError( ErrorCode.INIT_ARGUMENT_ERROR );
            }
            refershPayItemStatus( );
        }


    }


    /**
     * type is passed straight through to onJump2PaySuccessPage; a missing sPayCode, a failed
     * request or a non-zero code all give status false.
     */
    private void checkOrderPayResultStatus( final int type ) {
        L.d( "jdoe-pay", "checkOrderPayStatus type:" + type );
        if( !TextUtils.isEmpty( PayConstant.sPayCode ) ) {
            ApiPayServiceRepository.getInstance( ).checkOrderPayStatus(bindUntilEvent(FragmentEvent.DESTROY_VIEW ), PayConstant.sPayCode, new RequestObserverCallback<Result<PayStatus>>( ) {

                @Override
                public void loadFinish() {

                }

                @Override
                public void loadError( Throwable e ) {
                    onJump2PaySuccessPage( type, false );
                }

                @Override
                public void loadData( Result<PayStatus> payStatusResult ) {
                    // Verified only when the code is 0, data is present and the server reports the
                    // payment as successful.
                    if( payStatusResult.getCode() == 0 && payStatusResult.getData( ) != null ) {
                        onJump2PaySuccessPage( type, payStatusResult.getData( ).isPaySuccess( ) );
                    } else {
                        onJump2PaySuccessPage( type, false );
                    }
                }
            } );
        } else {
            onJump2PaySuccessPage( type, false );
        }
    }

    /**
     * This fragment is also passed as the jump listener in handlePay, so this method is the single
     * place where the success bean is built.
     */
    @Override
    public void onJump2PaySuccessPage( int type, boolean status ) {
        // mTotalCount may be null if the order detail carried no total.
        if( mTotalCount == null ) {
            BaseUtils.showTip( getActivity( ), R.string.str_pay_amount_parse_exception );
        } else {
            PaySuccessBean paySuccessBean = new PaySuccessBean( );
            paySuccessBean.setPaymentAmount( mTotalCount );
            // Commas in the order id become carriage returns, so "A1,B2" becomes "A1\rB2".
            paySuccessBean.setOrderNo( PayConstant.sOrderId.replace( ",", "\r" ) );
            paySuccessBean.setPayTime( "" );
            paySuccessBean.setTorvarelBillCode( PayConstant.sPayCode );
            paySuccessBean.setPayVerify( status );

            // 0: remain pay, 2: ali pay, 3: wechat pay
            switch( type ) {
                case 0:
                    paySuccessBean.setTradeType( getResources( ).getString( R.string.str_remain_pay ) );
                    break;
                case 2:
                    paySuccessBean.setTradeType( getResources( ).getString( R.string.str_ali_pay ) );
                    break;
                case 3:
                    paySuccessBean.setTradeType( getResources( ).getString( R.string.str_wechat_pay ) );
                    break;
            }


            // The host decides what to show; status carries whether the server verified the
            // payment.
            mPayStatusCallback.onPaySuccess( paySuccessBean );
        }
    }

    /**
     * Receives the local WX_PAY_RESULT_BROADCAST registered in onActivityCreated; intents without
     * the "wx_pay_result" bundle are ignored.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive( Context context, Intent intent ) {
            Bundle wxResult = intent.getBundleExtra( "wx_pay_result" );
            if( wxResult != null ) {
                // getInt returns 0 for a missing key, which the switch handles the same way as
                // code 0.
                int errCode = wxResult.getInt( "_wxapi_baseresp_errcode" );
                int type    = wxResult.getInt( "_wxapi_command_type" );
                String errStr = wxResult.getString( "_wxapi_baseresp_errstr" );
                String transaction = wxResult.getString( "_wxapi_baseresp_transaction" );
                String openId = wxResult.getString( "_wxapi_baseresp_openId" );

                L.d( "jdoe-pay", "onReceive errCode:" + errCode
                        + " type:" + type
                        + " errStr:" + errStr
                        + " transaction:" + transaction
                        + " openId:" + openId
                );
                // -2 shows the user-cancel tip, -5, -4, -3 and -1 show the failure tip, 0 starts
                // the status check, and any other code does nothing.
                switch ( errCode ) {
                    case -5:
                    case -4:
                    case -3:
                    case -1:
                        BaseUtils.showTip( getContext( ), R.string.str_pay_failed );
                        break;
                    case -2:
                        BaseUtils.showTip( getContext( ), R.string.str_usr_cancel );
                        break;
                    case 0:
                        // Success is routed through mHandler so it follows the same 1112 path to
                        // checkOrderPayResultStatus(3).
                        Message msg = mHandler.obtainMessage( );
                        msg.what    = 1112;
                        mHandler.sendMessage( msg );
                        break;
                }
            }
        }
    }
}
