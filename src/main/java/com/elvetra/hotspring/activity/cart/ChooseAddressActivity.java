/*
 * Lists the user's saved addresses and returns the tapped one to the caller: a tap puts that
 * AddressDetail under "address" in a result Intent with BaseUrl.RESULT_CODE and finishes. The
 * presenter loads the list on create and again on each resume after a pause, and
 * getAddressListSuccess copies it into datas and the adapter. The toolbar's right text opens
 * NewAddressActivity, so coming back from there reloads the list with any address just added.
 */
package com.elvetra.hotspring.activity.cart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.elvetra.hotspring.R;
import com.elvetra.hotspring.activity.mine.NewAddressActivity;
import com.elvetra.hotspring.base.BaseActivity;
import com.elvetra.hotspring.base.BaseUrl;
import com.elvetra.hotspring.base.mvp.BaseModel;
import com.elvetra.hotspring.bean.JxmJavaBean.AddressDetail;
import com.elvetra.hotspring.presenter.AddressPresent;
import com.elvetra.hotspring.utils.BaseUtils;
import com.elvetra.hotspring.view.AddressView;

import java.util.ArrayList;

public class ChooseAddressActivity extends BaseActivity<AddressPresent> implements AddressView
{

    @BindView(R.id.tv_tl_title)
    TextView     tvTlTitle;
    @BindView(R.id.tv_tl_right)
    TextView     tvTlRight;
    @BindView(R.id.toolbar)
    Toolbar      toolbar;
    @BindView(R.id.lv_address)
    ListView     lvAddress;
    /**
     * Becomes true at the first pause and is never reset, so the resume right after creation skips
     * a reload that onCreate already requested.
     */
    private boolean isPause;

    @Override
    protected AddressPresent createPresenter ()
    {
        return new AddressPresent( this , mActivity );
    }

    /**
     * datas backs the position lookup in the item click listener, so it must stay in step with the
     * rows the adapter shows.
     */
    ArrayList<AddressDetail> datas = new ArrayList<>() ;
    CommonAdapter<AddressDetail> adapter ;

    @Override
    protected void onCreate ( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_choose_address );
        ButterKnife.bind( this );
        setToolBar( "选择地址" , "新增地址" );

        adapter = new CommonAdapter<AddressDetail>( mActivity, R.layout.item_adress , datas  ) {
            @Override
            public void onUpdate ( BaseAdapterHelper helper , AddressDetail item , int position )
            {
                TextView tv_name = helper.getView( R.id.tv_name );
                TextView tv_moren = helper.getView( R.id.tv_moren );
                TextView tv_phonenum = helper.getView( R.id.tv_phonenum );
                TextView tv_address = helper.getView( R.id.tv_address );
                tv_name.setText( item.getName() );
                // The default tag appears only when is_default is exactly "1"; any other value
                // hides it.
                if (item.getIs_default().equals( "1" ))
                {
                    tv_moren.setVisibility( View.VISIBLE );
                }
                else
                {
                    tv_moren.setVisibility( View.GONE );
                }
                tv_phonenum.setText( item.getPhone() );
                // The address parts are concatenated with no separator between them.
                tv_address.setText( item.getP_name() + item.getC_name() + item.getA_name() + item.getAddress_detail() );
            }
        };

        lvAddress.setAdapter( adapter );

        lvAddress.setOnItemClickListener( new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick ( AdapterView<?> parent , View view , int position , long id )
            {
                // The selection is returned only when BaseUtils.fastClick returns true.
                if (BaseUtils.fastClick())
                {
                    Intent data = new Intent();
                    data.putExtra( "address", datas.get( position ) );
                    setResult( BaseUrl.RESULT_CODE, data );
                    finish();
                }
            }
        } );

        mPresenter.getAddressList() ;
    }



    @Override
    public void onPause ()
    {
        super.onPause();
        isPause = true ;
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        if (isPause)
        {
            mPresenter.getAddressList() ;
        }
    }

    @Override
    public void getAddressListSuccess ( BaseModel<ArrayList<AddressDetail>> model )
    {
        // Clearing before copying makes repeated loads replace entries rather than duplicate them,
        // keeping positions aligned with the adapter.
        datas.clear();
        datas.addAll( model.getData() );
        adapter.replaceAll( model.getData() );
    }


    @OnClick(R.id.tv_tl_right)
    public void onViewClicked ()
    {
        BaseUtils.toActivity( mActivity, NewAddressActivity.class );
    }
}
