<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<body>
<p>The demo action Show.show() was reached.</p>
</body>
</html>
