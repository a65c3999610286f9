/*
 * Posts hand-built multipart bodies through the Files actions and checks where UploadHolder writes
 * the file and that its bytes arrive unchanged. Tests use a temporary folder for targets, except
 * one that writes into Dispatch.WEB_ROOT. A target name takes the uploaded extension and a
 * directory keeps the uploaded name. A nonexistent path without an extension is made as a
 * directory, while a file target inside a missing directory fails.
 */
package com.pridevel.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pridevel.Dispatch;
import com.pridevel.exception.UnavailableContentTypeException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

public class UploadHolderTest {
	// ends in CRLF and holds bytes that are not text
	private static final byte[] SENT = {'h', 'i', 0, (byte) 0xff, '\r', '\n', 'x', '\r', '\n'};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MockHttpServletRequest multipart(String uri) throws Exception {
		// Defaults the uploaded file name to f.bin.
		return multipart(uri, "f.bin");
	}

	private MockHttpServletRequest multipart(String uri, String fileName) throws Exception {
		MockHttpServletRequest request = Dispatch.request("POST", uri);
		request.setContentType("multipart/form-data; boundary=XyZ");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// One part named file with boundary XyZ; the CRLF before the closing delimiter belongs to
		// the delimiter, so SENT's own trailing CRLF must survive as file content.
		body.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n\r\n").getBytes("US-ASCII"));
		body.write(SENT);
		body.write("\r\n--XyZ--\r\n".getBytes("US-ASCII"));
		request.setContent(body.toByteArray());
		return request;
	}

	@Test
	public void uploadSavesTheSentBytesUnderTheTargetName() throws Exception {
		MockHttpServletRequest request = multipart("/Files/upload.do");
		// Target kept has no extension, so the uploaded .bin is appended: kept plus .bin gives
		// kept.bin.
		request.addParameter("target", new File(folder.getRoot(), "kept").getPath());
		Dispatch.send(request);
		UploadHolder holder = (UploadHolder) request.getAttribute("holder");
		assertEquals("f.bin", holder.getFileName());
		assertEquals(".bin", holder.getFileType());
		// Bytes are compared exactly, so any change to the zero, 0xff or CR LF bytes fails.
		assertArrayEquals(SENT, Files.readAllBytes(new File(folder.getRoot(), "kept.bin").toPath()));
	}

	@Test
	public void uploadWithoutTargetNameSavesIntoTheWebRoot() throws Exception {
		File saved = new File(Dispatch.WEB_ROOT, "f.bin");
		// Removed first so a file left by an earlier run cannot make the test pass.
		saved.delete();
		Dispatch.send(multipart("/Files/upload.do"));
		assertArrayEquals(SENT, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void saveFileToDirectoryOrFileName() throws Exception {
		MockHttpServletRequest request = multipart("/Files/save.do");
		// A directory target keeps the uploaded name, giving f.bin inside it.
		request.addParameter("to", folder.getRoot().getPath());
		Dispatch.send(request);
		File saved = new File(folder.getRoot(), "f.bin");
		assertEquals(saved, request.getAttribute("saved"));
		assertArrayEquals(SENT, Files.readAllBytes(saved.toPath()));

		request = multipart("/Files/save.do");
		// A file-name target swaps its extension for the uploaded one: named.txt becomes
		// named.bin.
		request.addParameter("to", new File(folder.getRoot(), "named.txt").getPath());
		Dispatch.send(request);
		saved = new File(folder.getRoot(), "named.bin");
		assertEquals(saved, request.getAttribute("saved"));
		assertArrayEquals(SENT, Files.readAllBytes(saved.toPath()));

		// a directory that is not there yet is made
		request = multipart("/Files/save.do");
		request.addParameter("to", new File(folder.getRoot(), "new").getPath());
		Dispatch.send(request);
		assertArrayEquals(SENT, Files.readAllBytes(new File(folder.getRoot(), "new/f.bin").toPath()));
	}

	@Test
	public void uploadedNameWithoutExtensionIsKept() throws Exception {
		// README has no extension, so the target stays kept and a directory save keeps README.
		MockHttpServletRequest request = multipart("/Files/upload.do", "README");
		request.addParameter("target", new File(folder.getRoot(), "kept").getPath());
		Dispatch.send(request);
		assertArrayEquals(SENT, Files.readAllBytes(new File(folder.getRoot(), "kept").toPath()));

		request = multipart("/Files/save.do", "README");
		request.addParameter("to", folder.getRoot().getPath());
		Dispatch.send(request);
		assertArrayEquals(SENT, Files.readAllBytes(new File(folder.getRoot(), "README").toPath()));
	}

	@Test
	public void failedWritesReachTheCaller() throws Exception {
		// The parent directory missing does not exist; the write error must surface from
		// Dispatch.send as a RuntimeException for both actions.
		String missing = new File(folder.getRoot(), "missing/named").getPath();
		MockHttpServletRequest request = multipart("/Files/upload.do");
		request.addParameter("target", missing);
		try {
			Dispatch.send(request);
			fail();
		} catch (RuntimeException e) {
		}
		request = multipart("/Files/save.do");
		request.addParameter("to", missing + ".txt");
		try {
			Dispatch.send(request);
			fail();
		} catch (RuntimeException e) {
		}
	}

	@Test
	public void uploadRefusesARequestThatIsNotMultipart() throws Exception {
		MockHttpServletRequest request = Dispatch.request("POST", "/Files/upload.do");
		// Not multipart, so upload throws UnavailableContentTypeException, which the action stores
		// as error.
		request.setContentType("application/x-www-form-urlencoded");
		Dispatch.send(request);
		assertTrue(request.getAttribute("error") instanceof UnavailableContentTypeException);
	}
}
