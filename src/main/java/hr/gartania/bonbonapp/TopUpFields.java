/*
 * Builds the field list for Microblink field-by-field scanning: a single element whose top-up
 * parser uses TOP_UP_PRESET_123 and also accepts input without a prefix, shown with an empty first
 * text and the localized lbl_ScanMsg string.
 */
package hr.gartania.bonbonapp;

import com.microblink.MicroblinkSDK;
import com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldElement;
import com.microblink.entities.parsers.topup.TopUpParser;
import com.microblink.entities.parsers.topup.TopUpPreset;

public class TopUpFields {
	public static FieldByFieldElement[] fieldElements(){

        TopUpParser topUpParser = new TopUpParser();
        topUpParser.setTopUpPreset(TopUpPreset.TOP_UP_PRESET_123);
        topUpParser.setAllowNoPrefix(true);

        return new FieldByFieldElement[]{
			new FieldByFieldElement("", UiHelper.getLocalizedString(MicroblinkSDK.getApplicationContext(), "lbl_ScanMsg"), topUpParser)
        };
    }
}
