/*
 * Test actions that upload the multipart file under the target parameter, or save it to the to
 * parameter's path.
 */
package com.eldetra.action;

import com.pridevel.context.RequestContext;
import com.pridevel.context.ResponseContext;
import com.pridevel.exception.UnavailableContentTypeException;
import com.pridevel.upload.UploadHolder;

public class Files {

	public void upload() {
		UploadHolder holder = new UploadHolder();
		holder.setTargetName((String) RequestContext.getParameter("target"));
		try {
			// A non-multipart request becomes the error attribute; the holder is returned either
			// way.
			holder.upload();
		} catch (UnavailableContentTypeException e) {
			ResponseContext.setReturnAttr("error", e);
		}
		ResponseContext.setReturnAttr("holder", holder);
	}

	public void save() {
		ResponseContext.setReturnAttr("saved", UploadHolder.saveFileTo((String) RequestContext.getParameter("to")));
	}
}
