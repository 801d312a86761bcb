package dsl;

import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.ServiceData;
import com.ixnevio.qa.cats.core.framework.CATSCustomAnnotation.TDM;
import com.ixnevio.qa.cats.core.framework.ICATSTDM;
import com.ixnevio.qa.cats.core.vo.TestDataVO;
import com.ixnevio.qa.cats.core.vo2.ServiceDataVO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The test data of the DSL example: $Users.ada.NAME. */
public class Data implements ICATSTDM {

	@TDM
	@Override
	public List<TestDataVO> updateTDM() {
		TestDataVO name = new TestDataVO();
		name.setSheetName("Users");
		name.setKeyName("ada");
		name.setId("NAME");
		name.setDataValue("Ada");
		return Collections.singletonList(name);
	}

	@ServiceData
	@Override
	public List<ServiceDataVO> updateServiceData() {
		return new ArrayList<>();
	}
}
