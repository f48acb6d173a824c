CREATE TABLE editoolconfig (
	jobtype varchar(50),
	ediapiname varchar(200),
	edispname varchar(200),
	ediextension varchar(20),
	edipath varchar(500)
)
GO
CREATE PROCEDURE usp_editoolconfig @jobtype varchar(50) AS
SELECT ediapiname, edispname, ediextension, edipath FROM editoolconfig WHERE jobtype = @jobtype
GO
