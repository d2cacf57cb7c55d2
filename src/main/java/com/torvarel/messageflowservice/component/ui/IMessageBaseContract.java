/*
 * Contracts between presenters and views for two list screens. The fold screen loads from a
 * clicked message entry and shows structure levels. The conversion screen loads from an entry plus
 * a structure level and a template class, and shows templates. Both views report through
 * showLoadMoreStatus whether every page is loaded, and inherit toast and loading calls from the
 * base view.
 */
package com.torvarel.messageflowservice.component.ui;

import com.torvarel.messageflow.db.dao.MessageFlowEntry;
import com.torvarel.messageflow.db.dao.StructureLevel;
import com.torvarel.messageflow.model.BaseTemplate;

import java.util.List;

public interface IMessageBaseContract {

    interface IMessageBasePresenter {
        void loadData(MessageFlowEntry clickedMessage);

        void refreshData(MessageFlowEntry clickedMessage);
    }

    interface IMessageFoldBaseView extends IBaseContract.IBaseView {
        void showData(List<StructureLevel> structureLevels);

        void showLoadMoreStatus(boolean allLoaded);
    }

    interface IMessageConversionBasePresenter {
        void loadData(MessageFlowEntry mMessageFlowEntry, StructureLevel clickedMessage, Class<? extends BaseTemplate> clazz);

        void refreshData(MessageFlowEntry mMessageFlowEntry, StructureLevel clickedMessage, Class<? extends BaseTemplate> clazz);
    }

    interface IMessageConversionBaseView extends IBaseContract.IBaseView {
        void showData(List<BaseTemplate> baseTemplates);

        void showLoadMoreStatus(boolean allLoaded);
    }

}
