-- Tables of the entities and the views that back-reportes reads (PostgreSQL). Idempotent.

CREATE TABLE IF NOT EXISTS t_solicitud (
    id BIGSERIAL PRIMARY KEY,
    original_callback TEXT,
    tws_callback VARCHAR(255),
    codigo_transaccion VARCHAR(255),
    codigo_interno VARCHAR(255),
    codigo_interno_tws TEXT,
    status TEXT,
    tipo VARCHAR(50),
    token_usado VARCHAR(255),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_anverso (
    id BIGSERIAL PRIMARY KEY,
    identificacion VARCHAR(400),
    metadata TEXT,
    es_foto_espejo VARCHAR(20),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_reverso (
    id BIGSERIAL PRIMARY KEY,
    confianza DOUBLE PRECISION,
    metadata TEXT,
    codigo_dactilar VARCHAR(400),
    confianza_indicadores VARCHAR(255),
    codigo_dactilar_encontrado VARCHAR(400),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_metadata (
    id BIGSERIAL PRIMARY KEY,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_indicadores (
    id BIGSERIAL PRIMARY KEY,
    id_anverso BIGINT,
    id_reverso BIGINT,
    id_metadata BIGINT,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_data_biometria (
    id BIGSERIAL PRIMARY KEY,
    rostro_similitud NUMERIC,
    rostro_similitud_frontal NUMERIC,
    rostro_similitud_selfie NUMERIC,
    img_frontal TEXT,
    img_reverso TEXT,
    img_selfie TEXT,
    img_rostro_uno TEXT,
    img_rostro_dos TEXT,
    ip_registrada VARCHAR(255),
    bio_intento_frontal INTEGER,
    bio_intento_reverso INTEGER,
    bio_intento_selfie INTEGER,
    bio_intento_dactilar INTEGER,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_procesada (
    id BIGSERIAL PRIMARY KEY,
    identificacion VARCHAR(400),
    nombre_completo VARCHAR(500),
    codigo_dactilar VARCHAR(400),
    nacionalidad VARCHAR(100),
    estado_civil VARCHAR(100),
    sexo VARCHAR(100),
    fecha_nacimiento VARCHAR(30),
    lugar_nacimiento VARCHAR(400),
    fecha_emision VARCHAR(30),
    fecha_caducidad VARCHAR(30),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_referencia (
    id BIGSERIAL PRIMARY KEY,
    identificacion VARCHAR(400),
    codigo_dactilar VARCHAR(400),
    fecha_nacimiento VARCHAR(30),
    fecha_mayor_edad VARCHAR(30),
    edad_actual VARCHAR(10),
    fecha_actual VARCHAR(30),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_resultado (
    id BIGSERIAL PRIMARY KEY,
    ok_selfie_fuente BOOLEAN,
    es_selfie_valida BOOLEAN,
    ok_frontal_fuente BOOLEAN,
    existe_fuente BOOLEAN,
    cliente_en_lista_blanca BOOLEAN,
    codigo_dactilar_detectado BOOLEAN,
    es_cedula_mayor_edad BOOLEAN,
    es_cedula_vigente BOOLEAN,
    es_horario_valido BOOLEAN,
    fecha_nacimiento_detectada BOOLEAN,
    identificacion_detectada BOOLEAN,
    selfie_intentos_moderado BOOLEAN,
    texto_resumen TEXT,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_callback_biometria (
    id BIGSERIAL PRIMARY KEY,
    codigo VARCHAR(255),
    tipo VARCHAR(255),
    id_data_biometria BIGINT,
    id_procesada BIGINT,
    id_referencia BIGINT,
    id_resultado BIGINT,
    id_indicadores BIGINT,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_data_firma (
    id BIGSERIAL PRIMARY KEY,
    codigo_documento VARCHAR(255),
    tipo VARCHAR(30),
    motivo VARCHAR(255),
    nombre VARCHAR(255),
    archivo TEXT
);

CREATE TABLE IF NOT EXISTS t_callback_firma (
    id BIGSERIAL PRIMARY KEY,
    codigo VARCHAR(255),
    status VARCHAR(255),
    id_data_firma BIGINT,
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_solicitud_firma (
    id BIGSERIAL PRIMARY KEY,
    codigo_biometrico VARCHAR(50),
    codigo_cliente VARCHAR(60),
    identificacion VARCHAR(150),
    nombres VARCHAR(600),
    apellido_paterno VARCHAR(600),
    apellido_materno VARCHAR(600),
    email VARCHAR(500),
    celular VARCHAR(100),
    domicilio VARCHAR(600),
    ciudad VARCHAR(100),
    callback TEXT,
    origen VARCHAR(255),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_billing (
    id BIGSERIAL PRIMARY KEY,
    code VARCHAR(50),
    description_billing VARCHAR(255),
    billed_to VARCHAR(255),
    status VARCHAR(255),
    reference VARCHAR(255),
    created_by VARCHAR(255),
    created_date TIMESTAMP,
    last_modified_by VARCHAR(255),
    last_modified_date TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_canal (
    id BIGSERIAL PRIMARY KEY,
    canal VARCHAR(255),
    activo BOOLEAN
);

CREATE TABLE IF NOT EXISTS t_origen (
    id BIGSERIAL PRIMARY KEY,
    origen VARCHAR(255),
    activo BOOLEAN
);

CREATE TABLE IF NOT EXISTS t_request_info (
    id BIGSERIAL PRIMARY KEY,
    method VARCHAR(255),
    local_ip VARCHAR(255),
    uri TEXT,
    remote_address VARCHAR(255),
    local_name VARCHAR(255),
    origin_navigator TEXT,
    type_device VARCHAR(255),
    execution_time BIGINT,
    status INTEGER,
    created_at TIMESTAMP
);

-- One row per biometric request; its identification and its latest sign callback.
CREATE OR REPLACE VIEW view_information_process AS
SELECT DISTINCT ON (s.codigo_transaccion)
       s.codigo_transaccion AS biometric_code,
       s.created_date AS biometric_date,
       s.codigo_interno_tws,
       (SELECT p.identificacion
          FROM t_callback_biometria cb JOIN t_procesada p ON p.id = cb.id_procesada
         WHERE cb.codigo = s.codigo_transaccion
         ORDER BY cb.created_date DESC LIMIT 1) AS identificacion,
       f.created_date AS sign_date,
       f.status AS state_sign
  FROM t_solicitud s
  LEFT JOIN LATERAL (SELECT cf.created_date, cf.status
                       FROM t_callback_firma cf
                      WHERE cf.codigo = s.codigo_transaccion
                      ORDER BY cf.created_date DESC LIMIT 1) f ON TRUE
 WHERE s.tipo = 'BIOMETRIA'
 ORDER BY s.codigo_transaccion, s.created_date DESC;

CREATE OR REPLACE VIEW view_billing AS
SELECT v.biometric_code,
       v.biometric_date,
       v.sign_date,
       v.state_sign,
       b.id AS id_billing,
       b.description_billing,
       b.reference,
       b.created_date AS created_date_billing,
       b.status,
       b.billed_to
  FROM view_information_process v
  LEFT JOIN t_billing b ON b.code = v.biometric_code;

-- Per biometric code, the latest callback that carries data, with the card data read.
CREATE OR REPLACE VIEW view_reporte_biometria_29 AS
SELECT DISTINCT ON (cb.codigo)
       cb.id,
       d.rostro_similitud,
       d.rostro_similitud_frontal,
       d.rostro_similitud_selfie,
       d.img_selfie,
       p.fecha_nacimiento,
       p.identificacion,
       p.codigo_dactilar,
       p.estado_civil,
       p.fecha_emision,
       p.nacionalidad,
       a.metadata,
       cb.codigo,
       d.img_frontal,
       d.img_reverso,
       CONCAT('Frontal: ', d.bio_intento_frontal, ', Reverso: ', d.bio_intento_reverso,
              ', Selfie: ', d.bio_intento_selfie, ', Dactilar: ', d.bio_intento_dactilar) AS intentos,
       f.tipo AS type,
       TO_CHAR(f.created_date, 'YYYY-MM-DD HH24:MI:SS') AS sign_date,
       p.nombre_completo,
       p.lugar_nacimiento
  FROM t_callback_biometria cb
  JOIN t_data_biometria d ON d.id = cb.id_data_biometria
  LEFT JOIN t_procesada p ON p.id = cb.id_procesada
  LEFT JOIN t_indicadores i ON i.id = cb.id_indicadores
  LEFT JOIN t_anverso a ON a.id = i.id_anverso
  LEFT JOIN LATERAL (SELECT cf.created_date, df.tipo
                       FROM t_callback_firma cf LEFT JOIN t_data_firma df ON df.id = cf.id_data_firma
                      WHERE cf.codigo = cb.codigo
                      ORDER BY cf.created_date DESC LIMIT 1) f ON TRUE
 ORDER BY cb.codigo, cb.created_date DESC;
